package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/**
 * A label with an unlabeled checkbox on one table row; subclasses override isChecked and
 * onCheckedChanged.
 */
public class CheckBoxRow extends Actor {
    Label label;
    CheckBox checkBox;

    public CheckBoxRow(Table table, Skin skin, String string) {
        label = new Label(string, skin);
        checkBox = new CheckBox("", skin);
        // This calls an overridable method from the constructor, so subclasses set the fields an
        // override reads before calling super.
        checkBox.setChecked(isChecked());
        table.add(label).align(Align.left);
        table.add(checkBox).fillX().align(Align.left);
        table.row().fillX();
        // Added after setChecked, so the initial state fires no callback.
        checkBox.addListener(new CheckBoxRowListener(this));
    }

    public void onCheckedChanged(boolean checked) {

    }

    public boolean isChecked() {
        return false;
    }
}
