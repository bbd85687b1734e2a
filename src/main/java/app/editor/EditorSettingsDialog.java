/*
 * A modal settings dialog in which each setting widget adds its own row to the dialog table and
 * writes edits into the EditorSettings it is given.
 */
package app.editor;

import app.core.EditorSettings;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class EditorSettingsDialog extends Dialog{

	
	public EditorSettingsDialog(final Skin skin, final EditorSettings editorSettings) {
		super("Editor settings", skin, "dialog");

		// Enter closes the dialog with result true, and Escape closes it with result false.
		this.key(Keys.ENTER, true).key(Keys.ESCAPE, false);
		this.setModal(true);
		
		// An empty first row fixes the first two columns at 150 pixels, which sets the column
		// widths for the rows the widgets add.
		this.add().width(150f);this.add().width(150f);
		this.add();
		this.row();
		
		/* FLAGS */
		new AutoloadLastProjectToggle(this, this, skin, "Autoload last project", editorSettings);
		
		
		/* TEXT FIELDS */
		new LastWorkspaceField(this, "last_workspace", this, skin, editorSettings);

		new LastProjectNameField(this, "last_projectname", this, skin, editorSettings);
		
		this.pack();
	}

}
