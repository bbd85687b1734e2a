/*
 * Receives the material chosen through a Load button in the materials list.
 */
package app.editor;

import app.editor.io.MaterialOwner;

public interface MaterialSelectCallback
{
	public boolean onMaterialSelected(MaterialOwner material);
}
