package app.editor.io;

/**
 * What an attachment renders: its render options (material, blending, offsets), its PSH shape and
 * its kind.
 */
public class DefinitionAttachment extends _SharedDefinition {

	public String ID;
	public DefinitionPsh mDefinitionPsh;
	public DefinitionRender mDefinitionRenderOptionsAttachment = new DefinitionRender();
	public DefinitionAttachmentType mType;

	public DefinitionAttachment() {}

	public DefinitionAttachment(String materialUUID, DefinitionPsh psh, DefinitionAttachmentType type) {
		mDefinitionRenderOptionsAttachment.setMaterialUUID(materialUUID);
		mDefinitionPsh = psh;
		mType = type;
	}
}
