/*
 * Asks whether a save should replace an existing scene file. A true result saves the current scene
 * under the name typed in the save dialog and closes that dialog. Every result closes this
 * confirmation. The result must be a Boolean for the cast to succeed.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class OverwriteDialog extends Dialog {

    final SaveButtonListener owner;

    OverwriteDialog(SaveButtonListener saveButtonListener, String title, Skin skin, String windowStyleName)
    {
        super(title, skin, windowStyleName);
        this.owner =saveButtonListener;
    }
    @Override
    protected void result (Object object) {
        if (((Boolean) object)) {
            StageEditor.instance.getScene().savefile.saveToFile(owner.dialog.fileNameField.getText());
            owner.dialog.hide();
        }
        this.hide();
    }
}
