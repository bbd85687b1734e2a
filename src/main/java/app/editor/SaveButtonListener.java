/*
 * Handles the save dialog's Save button. When the name is not empty, it looks for that name among
 * the listed scene files, ignoring case. With no match it saves the current scene straight away
 * and hides the dialog; with a match it opens an OverwriteDialog, whose yes answer performs the
 * same save.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SaveButtonListener extends ChangeListener {
    final SaveFileDialog dialog;
    final Skin skin;

    SaveButtonListener(SaveFileDialog dialog, Skin skin)
    {
        this.dialog = dialog;
        this.skin = skin;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // An empty name is ignored, and the dialog stays open with nothing saved.
        if (dialog.fileNameField.getText().length() > 0) {
            boolean fileExists = false;
            // dialog.files is filled by SaveFileDialog.loadFileList, which showForSave calls
            // before showing the dialog.
            for (FileHandle fileAlready : dialog.files) {
                System.out.println("fileAlready.name():" + fileAlready.name() + " vs " + dialog.fileNameField.getText());
                // Matching ignores case, so typing "Level1.json" when "level1.json" exists asks to
                // overwrite.
                if (fileAlready.name().equalsIgnoreCase(dialog.fileNameField.getText())) {
                    System.out.println("EXISTS fileAlready.name():" + fileAlready.name() + " vs " + dialog.fileNameField.getText());
                    fileExists = true;
                }
            }

            if (fileExists) {
                Dialog overwriteDialog = new OverwriteDialog(this,"Overwrite Dialog  ---------", skin, "dialog");
                overwriteDialog.text("Overwrite file " + dialog.fileNameField.getText() + " ?");
                overwriteDialog.button("Yes", true); //sends "true" as the result
                overwriteDialog.button("No", false);  //sends "false" as the result
                overwriteDialog.key(Input.Keys.ENTER, true); //sends "true" when the ENTER key is pressed
                overwriteDialog.key(Input.Keys.ESCAPE, false); //sends "false" when the ESCAPE key is pressed
                overwriteDialog.show(StageEditor.instance);
            }
            else {
                StageEditor.instance.getScene().savefile.saveToFile(dialog.fileNameField.getText());
                dialog.hide();
            }
        }
    }

}
