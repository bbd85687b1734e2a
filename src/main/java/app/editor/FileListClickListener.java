/*
 * Handles clicks on the save dialog's file list. Each click copies the list's selected entry into
 * the dialog's selectedFile and name field. A click on the same index as the previous click loads
 * that scene and closes the dialog.
 */
package app.editor;

import app.core.SceneLoader;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class FileListClickListener extends ClickListener {

    /**
     * Starts at -1, so no entry counts as clicked before the first click.
     */
    private int lastIndex = -1;
    final SaveFileDialog dialog;

    FileListClickListener(SaveFileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        System.out.println("scrollpane");
        FileHandle oldFile = dialog.selectedFile;
        // This value is captured before the loop overwrites lastIndex, so the check below sees the
        // previous click. For example, clicks on index 2 then 2 give oldindex 2 and load the
        // scene, while clicks on 2 then 3 only select.
        int oldindex = lastIndex;
        int i = 0;
        for (FileHandle entry : dialog.files) {
            if (i == dialog.fileList.getSelectedIndex()) {
                dialog.selectedFile = dialog.files[i];
                dialog.fileNameField.setText(dialog.files[i].name());
                lastIndex = i;
                // a second click on the same entry loads it
                if (oldindex == lastIndex) {
                    SceneLoader.loadStage(dialog.files[i].name(), true);
                    dialog.hide();
                }
            }
            i++;
        }
        super.clicked(event, x, y);
    }

}
