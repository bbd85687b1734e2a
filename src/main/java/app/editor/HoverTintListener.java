/*
 * Fades an image to half opacity while the pointer is over the listened actor and restores full
 * opacity when it leaves; the stored browser is not used here.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

final class HoverTintListener extends InputListener
{
	final ClippedFileBrowser editor;
	final Image image;

	HoverTintListener(final ClippedFileBrowser editor, final Image image)
	{
		this.editor = editor;
		this.image = image;
	}

	@Override
	public final void enter(final InputEvent event, final float x, final float y, final int pointer, final Actor fromActor)
	{
		super.enter(event, x, y, pointer, fromActor);
		// White with alpha 0.5 keeps the image's colours and only fades it; exit resets to opaque
		// white, so a tint set elsewhere is replaced.
		this.image.setColor(1.0f, 1.0f, 1.0f, 0.5f);
	}

	@Override
	public final void exit(final InputEvent event, final float x, final float y, final int pointer, final Actor fromActor)
	{
		super.exit(event, x, y, pointer, fromActor);
		this.image.setColor(1.0f, 1.0f, 1.0f, 1.0f);
	}

	@Override
	public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button)
	{
		// Left to the base listener, which returns false, so the press is not claimed by this
		// listener.
		return(super.touchDown(event, x, y, pointer, button));
	}
}
