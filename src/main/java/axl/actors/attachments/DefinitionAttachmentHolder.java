/*
 * Exposes the DefinitionAttachment that configures an attachment's rendering.
 */
package axl.actors.attachments;

import app.editor.io.DefinitionAttachment;

public interface DefinitionAttachmentHolder {

	public DefinitionAttachment getDefinitionAttachment();
}
