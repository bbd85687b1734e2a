/*
 * On each change of a font select box, passes the chosen string to the FontSelectRow's printValue.
 * The cast assumes the box holds strings; any other item type throws ClassCastException.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SelectBoxStringListener extends ChangeListener {
	final FontSelectRow row;

	SelectBoxStringListener(FontSelectRow fontSelectRow, SelectBox fontSelector) {
		row = fontSelectRow;
		box = fontSelector;
	}

	final SelectBox box;

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		row.printValue((String) box.getSelected());
	}
}
