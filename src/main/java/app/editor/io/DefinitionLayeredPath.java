package app.editor.io;

/**
 * Outline settings of a layered path, with the height and offset of its layer.
 */
public class DefinitionLayeredPath extends DefinitionOutline {

	public float mLayerHeight = 0f;
	public float mLayerOffset = 0f;
}
