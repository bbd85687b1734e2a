package app.editor.io;

/** Kind of an attachment definition. */
public enum DefinitionAttachmentType
{
	POLYGON
}
