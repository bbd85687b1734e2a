/*
 * Adds a new action each time a class other than IdleAction is picked in the action-type select
 * box. It builds an instance of that class, appends it to the editor's action list, then refreshes
 * the panel and flags a rebuild.
 */
package app.editor;

import app.actors.actions.Action2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.lang.reflect.InvocationTargetException;

final class ActionTypeSelectListener extends ChangeListener {

	final ActionEditorDialog editor;
	final SelectBox selectBox;

	ActionTypeSelectListener(ActionEditorDialog ade, SelectBox sb) {
		super();
		editor = ade;
		selectBox = sb;
	}

	@SuppressWarnings({ "unchecked" })
	@Override
	public final void changed (ChangeEvent event, Actor actor) {
		// Choosing IdleAction adds nothing, though the panel is still refreshed below.
		if(selectBox.getSelected()==IdleAction.class) {
			System.out.println("skipping, selected:" + IdleAction.class);
		} else {
			Class v = (Class)selectBox.getSelected();
			System.out.println(v.getClass().getName());
			try {
				// getConstructor finds only a public no-argument constructor. A class without one,
				// or one that throws, ends in a catch below that prints the trace, so nothing is
				// added and refreshRequested stays unset.
				Action2 va = (Action2) v.getConstructor().newInstance();
				editor.actions.add(va);
				editor.refreshRequested = true;
			} catch (SecurityException e) {
				e.printStackTrace();
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (InstantiationException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
			// Runs whether or not construction succeeded, moving the selection to the box's last
			// item.
			selectBox.setSelectedIndex(selectBox.getItems().size-1);
			
		}
		editor.refreshActionPanel();
		editor.refreshActionPanel();
		ActionEditorDialog.rebuildRequested = true;
	}
}
