/*
 * Scene file dialog with a file list, a name field and Save and Load buttons. The constructor lays
 * out the widgets and wires the Save button and the name-field key filter. showForSave prepares
 * save mode: it hides Load, fills the list from the project's scenes directory and preselects the
 * open scene's file. Companion listeners read and write its package-visible fields files,
 * selectedFile, fileList and fileNameField.
 */
package app.editor;

import app.core.ProjectManager;
import axl.stages.StageEditor;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class SaveFileDialog extends com.badlogic.gdx.scenes.scene2d.ui.Dialog {
    List<String> fileList;
    String itemNames[] = {"This is a list entry"};
    public ScrollPane fileScrollPane;
    private TextButton loadButton;
    private TextButton saveButton;
    TextField fileNameField;
    FileHandle selectedFile;
    FileHandle[] files;
    private boolean initialSelection = true;
    private ChangeListener saveButtonListener;
    ClickListener scrollClickListener = new FileListClickListener(this);
    ChangeListener fileChangeListener = new LoadChangeListener(this);

    public SaveFileDialog(String title, Skin skin) {
        super(title, skin.get("dialog", Window.WindowStyle.class));
        fileList = new List<String>(skin);
        fileList.setItems(itemNames);
        fileScrollPane = new ScrollPane(fileList, skin);
        fileScrollPane.setFadeScrollBars(false);
        loadButton = new TextButton("Load", skin);
        saveButton = new TextButton("Save", skin);
        fileNameField = new TextField("Filename", skin);
        this.row();
        this.add(fileScrollPane).minHeight(300).maxHeight(300).minWidth(400).colspan(3);
        this.row();
        this.add(fileNameField).colspan(3).fillX().fillY();
        this.row();
        this.add(saveButton);
        this.row().fillX();
        this.add(loadButton);

        this.row().fillX();
        pack();
        debugCell();

        this.saveButtonListener = new SaveButtonListener(this, skin);
        // The key filter stops every key but Escape at the name field, so typing does not reach
        // the dialog's own listeners.
        fileNameField.addListener(new FileNameKeyListener(this));
        saveButton.addListener(saveButtonListener);
    }

    private void loadFileList() {
        // Lists every entry of the scenes directory with no extension filter. names[i] stays
        // aligned with files[i], which FileListClickListener relies on when it maps a list index
        // back to a file.
        files = ProjectManager.getTypeDirectory(ClippedFileType.scenes).list();
        String names[] = new String[files.length];
        int i = 0;
        for (FileHandle entry : files) {
            names[i] = entry.name();
            i++;
        }
        fileList.setItems(GeometryUtils2.toGdxArray(names));
        // selectedFile defaults to the first file. An empty directory leaves the previous value in
        // place.
        if (files.length > 0) {
            selectedFile = files[0];
        }
        if (StageEditor.instance.getScene() != null) {
            // Finds the open scene's savefile name among the listed names using equals, since the
            // identity flag is false. A name that is not found gives -1 and leaves the default
            // selection.
            int nameIndex = fileList.getItems().indexOf(StageEditor.instance.getScene().savefile.filename, false);
            if (names.length > 0 && nameIndex >= 0) {
                fileList.setSelectedIndex(nameIndex);
            }
        }
    }

    public Dialog showForSave(Stage stage) {
        initialSelection = false;
        loadButton.removeListener(fileChangeListener);
        fileScrollPane.removeListener(fileChangeListener);
        loadButton.removeListener(scrollClickListener);
        fileScrollPane.removeListener(scrollClickListener);

        this.getTitleLabel().setText("Save file");
        loadButton.setVisible(false);
        saveButton.setVisible(true);

        // From here on, picking a list entry copies its name into the field.
        fileList.addListener(new FileSelectListener(this));
        this.getTitleLabel().setText(this.getTitleLabel().getText() + " mode_load:false");
        // The field is cleared before loadFileList. Setting the list's selection there can then
        // refill it through FileSelectListener with the current scene's name.
        fileNameField.setText("");
        this.loadFileList();
        return super.show(stage);
    }

    @Override
    public void hide () {
        super.hide();
    }

    @Override
    public Dialog show (Stage stage) {
        return super.show(stage);
    }
}
