/*
 * Adds a three-column row to a table: a label, an empty spacer and a select box of GameLogic
 * classes. The initial choice comes from getSelectedClass, and later changes arrive at
 * onSelectionChanged as an index; subclasses override both.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import zaltaro.GameLogic;

public class ClassSelectRow extends Actor {

    Label label;


    public ClassSelectRow(Table table, Skin skin, String string, Array<Class<? extends GameLogic>> classes) {
        label = new Label(string, skin);
        SelectBox selectBox = new SelectBox(skin);
        selectBox.setItems(classes);
        table.add(label).align(Align.left);
        // The empty label fills the middle column so the select box lines up with the third column
        // of the other rows.
        table.add(new Label("", skin));
        table.add(selectBox).fillX().align(Align.left);
        table.row().fillX();
        // Set before the listener is attached, so the initial selection does not reach
        // onSelectionChanged.
        selectBox.setSelected(getSelectedClass());
        selectBox.addListener(new ClassSelectListener(this, selectBox));
    }

    public Class<? extends GameLogic> getSelectedClass() {
        return null;
    }

    public void onSelectionChanged(int index) {

    }
}
