/*
 * Adds a label capped at 30 pixels wide and a button spanning two columns to a caller's table, and
 * attaches the caller's ChangeListener so button clicks go straight to it.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

public class LabeledButtonRow extends Actor {

    public LabeledButtonRow(Table ui, Skin skin, String labelText, String buttonText, ChangeListener changeListener) {
        this.nameLabel = new Label(labelText, skin);
        this.actionButton = new TextButton(buttonText, skin);

        ui.add(nameLabel).align(Align.left).maxWidth(30);
        ui.add(actionButton).colspan(2);
        ui.row();

        actionButton.addListener(changeListener);
    }

    Label nameLabel;
    TextButton actionButton;
}
