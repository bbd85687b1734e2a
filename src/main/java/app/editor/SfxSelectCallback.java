/*
 * Receives the sound entity chosen through a Load button in the sound list.
 */
package app.editor;

import app.editor.io.SoundEntity;

public interface SfxSelectCallback
{
	public boolean onSfxSelected(SoundEntity material);
}
