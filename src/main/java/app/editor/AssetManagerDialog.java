/*
 * Modal dialog that lists the files in the project folder for one asset type. A type selector row
 * sits above a split pane with two string lists. Changing the type goes through AssetTypeSelector
 * to `refresh`, which re-reads the type's directory through AssetFileFilter and replaces the left
 * list's items.
 */
package app.editor;

import app.core.ProjectManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Array;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class AssetManagerDialog extends Dialog {
	final GenericSelectRow<ClippedFileType> typeSelector;
	private List<String> fileList;
	private List<String> selectedList;

	public AssetManagerDialog(Skin skin) {
		super("Asset manager", skin.get("dialog", WindowStyle.class));
		// Binds two key codes to the results true and false, which reach `result` below.
		this.key(66, true);
		this.key(111, false);
		this.setModal(true);
		Table buttonTable = new Table(skin);
		this.typeSelector = new AssetTypeSelector(this, buttonTable, skin, ClippedFileType.class, "Asset type");
		// The sfx type is preselected so that the first listing at the end of the constructor has
		// a type to read.
		this.typeSelector.selectBox.setSelected(ClippedFileType.sfx);
		this.add(buttonTable).colspan(3);
		this.row().colspan(3);
		this.fileList = new List(skin);
		this.fileList.setWidth(200f);
		this.selectedList = new List(skin);
		this.selectedList.setWidth(200f);
		ScrollPane fileSelector = new ScrollPane(this.fileList);
		ScrollPane selectedSelector = new ScrollPane(this.selectedList);
		this.add(new SplitPane(fileSelector, selectedSelector, false, skin)).width(600f).height(500f).colspan(3);
		// Fills the left list once the lists exist; later fills come from `refresh`.
		this.populateFiles();
	}

	private void populateFiles() {
		Array<String> localFiles = new Array();
		AssetFileFilter filter = new AssetFileFilter(this);
		// Lists only the direct children of the selected type's directory that pass
		// AssetFileFilter, which checks against the same selected type.
		FileHandle[] files = ProjectManager.getTypeDirectory(typeSelector.selectBox.getSelection().first()).list(filter);

		for (FileHandle file : files) {
			localFiles.add(file.name());
		}

		// Lets a listing run before the constructor has created fileList, for example if setting
		// the selection already triggers a refresh; the names are then discarded.
		if (this.fileList != null) {
			this.fileList.setItems(localFiles);
		}

	}

	final void refresh() {
		this.populateFiles();
	}

	@Override
	public final void hide() {
		super.hide();
	}

	@Override
	protected final void result(Object object) {
		super.result(object);
		// Only a Boolean false result hides the dialog here; any other result is left to the base
		// Dialog handling.
		if (object instanceof Boolean && !(Boolean)object) {
			this.hide();
		}

	}

	@Override
	public final Dialog show(Stage stage) {
		return super.show(stage);
	}
}
