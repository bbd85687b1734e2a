/*
 * Editor row for picking a psh file for a PshAttachment; it is seeded with the attachment's
 * current filename and writes the chosen filename back to its psh definition.
 */
package axl.actors.attachments;

import app.editor.PshMappingRow;
import app.editor.io.pshInfo;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

final class PshFileSelector extends PshMappingRow {
	
    final PshAttachment owner;
	
    PshFileSelector(PshAttachment me_, Table _scene2dTable, Skin _Skin, Array<pshInfo> excludeList) {
        
    	owner = me_;
    	super(_scene2dTable, _Skin, excludeList);
	}

	@Override
    public final String getDefaultFilename() {
        return owner.mLoadedDefinitionAttachment.mDefinitionPsh.mPshFilename;
    }
    
    @Override
    public final void onPshSelected(pshInfo filename, Array<pshInfo> excelFilenames) {
        
    	// Base handling runs first, then the new filename is stored on the owner.
    	super.onPshSelected(filename, excelFilenames);
        owner.mLoadedDefinitionAttachment.mDefinitionPsh.mPshFilename = filename.filename;
    }
}
