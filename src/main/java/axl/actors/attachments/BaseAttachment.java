/*
 * Base for attachments: keeps the owning actor and the loaded definition, exposes the definition
 * through DefinitionAttachmentHolder, and offers a no-op dispose hook plus a readable toString.
 */
package axl.actors.attachments;

import app.actors.TweenActor;
import app.editor.io.DefinitionAttachment;
import app.editor.io._SharedDefinition;
import axl.stages.SimulationStage;

public abstract class BaseAttachment extends _SharedDefinition implements DefinitionAttachmentHolder{

	/**
	 * Marked transient, so serialization that honors the modifier skips the owner.
	 */
	public transient TweenActor mOwner;
	public DefinitionAttachment mLoadedDefinitionAttachment;
	
	public BaseAttachment(TweenActor _actor, DefinitionAttachment _definitionPathAttachment) {
		this.mLoadedDefinitionAttachment = _definitionPathAttachment;
		this.mOwner = _actor;
	}
	
	@Override
	public DefinitionAttachment getDefinitionAttachment() {
		return mLoadedDefinitionAttachment;
	}

	public void dispose(SimulationStage stage){
		
	}
	
	/**
	 * Gives a string such as "ImageAttachment..<ID> | on"; it throws if the definition or its
	 * render options are null.
	 */
	public String toString(){
		return getClass().getSimpleName() + ".." +
			   mLoadedDefinitionAttachment.ID + " | " + 
			   (this.getDefinitionAttachment().mDefinitionRenderOptionsAttachment.mRenderEnabled ? "on":"off");
	}
}
