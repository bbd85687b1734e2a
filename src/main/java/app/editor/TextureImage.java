/*
 * An Image of a given texture that also stores a file browser reference, which its own code does
 * not use.
 */
package app.editor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class TextureImage extends Image
{
	final ClippedFileBrowser editor;

	TextureImage(final ClippedFileBrowser editor, final Texture texture)
	{
		super(texture);
		this.editor = editor;
	}
}
