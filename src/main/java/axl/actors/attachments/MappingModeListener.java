/*
 * Reacts to the mapping-mode select box of a PshAttachment by writing the chosen index into its
 * psh definition. In Sample Self mode, when the material texture and the psh file have the same
 * name ignoring case, it swaps in a fresh polygon psh definition built from the brush panel's
 * sampler path.
 */
package axl.actors.attachments;

import app.editor.BrushPanel;
import app.editor.io.DefinitionAttachment;
import app.editor.io.DefinitionAttachmentType;
import app.editor.io.DefinitionPsh;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class MappingModeListener extends ChangeListener{
    
	final PshAttachment owner;
    final SelectBox mappingBox;
    
    MappingModeListener(PshAttachment pshAttachment,
            SelectBox selectMappingBox) {
        this.owner = pshAttachment;
        this.mappingBox = selectMappingBox;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The index follows the select box order: 0 is Sample Self, 1 is Sample Advanced.
        owner.mLoadedDefinitionAttachment.mDefinitionPsh.mMappingMode =
        		this.mappingBox.getSelectedIndex();
        
        // mapping mode 0: "Sample Self"
        if(owner.mLoadedDefinitionAttachment.mDefinitionPsh.mMappingMode == 0 &&
        		owner.mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getFilename().
        			equalsIgnoreCase(owner.mLoadedDefinitionAttachment.mDefinitionPsh.mPshFilename)){
        	
        	DefinitionPsh _definitionLinked =  
        			new DefinitionPsh(BrushPanel.samplerPath, 1.0f);
        	DefinitionAttachment _linkedDefinitionAttachment = 
        			new DefinitionAttachment(BrushPanel.material.getUUID(),
        					_definitionLinked, DefinitionAttachmentType.POLYGON);
        	
        	// Only the psh definition and type are taken from the new attachment; the rest of it
        	// is dropped.
        	owner.mLoadedDefinitionAttachment.mDefinitionPsh = _linkedDefinitionAttachment.mDefinitionPsh;
        	owner.mLoadedDefinitionAttachment.mType = _linkedDefinitionAttachment.mType;
        	
        	// This is the same object the owner now holds, so the owner's verticesPSH is cleared
        	// too.
        	_linkedDefinitionAttachment.mDefinitionPsh.verticesPSH = null;
        }
    }
}
