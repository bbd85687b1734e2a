/*
 * A skinned table that keeps a reference to its file browser; its draw and hit overrides only
 * delegate to Table, so it behaves like a plain Table.
 */
package app.editor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class HitTestTable extends Table
{
	final ClippedFileBrowser editor;

	HitTestTable(final ClippedFileBrowser editor, final Skin skin)
	{
		super(skin);
		this.editor = editor;
	}

	@Override
	public final void draw(final Batch batch, final float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

	@Override
	public final Actor hit(final float x, final float y, final boolean touchable)
	{
		return(super.hit(x, y, touchable));
	}
}
