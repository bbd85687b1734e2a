package app.editor;

import app.editor.io._SharedDefinition;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Creates a new definition of the class chosen in the type box, through its public no-argument
 * constructor, and shows its editor rows in the dialog.
 */
final class CreateButtonListener extends ChangeListener {

	final NewPropertyDialog dialog;
	@SuppressWarnings("rawtypes")
	final SelectBox<Class> typeBox;

	@SuppressWarnings("rawtypes")
	CreateButtonListener(NewPropertyDialog npd, SelectBox<Class> box) {
		super();
		dialog = npd;
		typeBox = box;
	}

	@Override
	public final void changed (ChangeEvent event, Actor actor) {
		try {
			dialog.definition = (_SharedDefinition) typeBox.getSelected().getConstructor().newInstance();
			dialog.refreshPropertyUI();
		} catch (ReflectiveOperationException e) {
			e.printStackTrace();
		}
	}
}
