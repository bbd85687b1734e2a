/*
 * Live label showing a geometry component's vertex count as the length of getVertices() halved, so
 * 8 floats show 4, or "0" when the array is null.
 */
package game.components;

import app.editor.LiveValueRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class GeometryVertexCountLabel extends LiveValueRow
{
	final ComponentGeometry geometry;

	GeometryVertexCountLabel(ComponentGeometry geometry, String mainTitle, Table dstTable, Skin skin)
	{
		this.geometry = geometry;
		super(mainTitle, dstTable, skin);
	}

	@Override
	protected final String getValueText()
	{
		return geometry.getVertices() == null ? "0" : String.valueOf(geometry.getVertices().length / 2);
	}
}
