/*
 * A modal dialog that wraps a file browser limited to one asset type, and whose title names that
 * type. The callback is handed to the browser, which reports the chosen file.
 */
package app.editor.io;

import app.editor.ClippedFileBrowser;
import app.editor.ClippedFileType;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import app.editor.FileChooserCallback;

//----------------------------------------------------------------------------------------------------
public final class AssetSelectorDialog extends Dialog
{	
	public AssetSelectorDialog(final Skin _skin
		,final FileChooserCallback _callback
		,final ClippedFileType _allowedType)
	{
		super("DialogAssetSelector [" + _allowedType + "]"
			,_skin
			,"dialog");

		// Enter closes the dialog with result true and Escape with false; Dialog.key passes the
		// given object to result() when the key is pressed.
		this.key(Keys.ENTER,true);
		this.key(Keys.ESCAPE,false);

		this.setModal(true);
		
		//ELEMENT: file-browser
		this.add(new ClippedFileBrowser(_skin,_callback,_allowedType));
	}
}
