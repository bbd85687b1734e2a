package app.editor;

import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Row showing the polygon's winding (true when clockwise), read on every call so it follows edits.
 */
final class ClockwiseRow extends LiveValueRow {
	final GeometryEditor editor;
	final OutlinePolygon polygon;

	ClockwiseRow(GeometryEditor editor, String property_name, Table table, Skin skin, OutlinePolygon polygon) {
		this.editor = editor;
		this.polygon = polygon;
		super(property_name, table, skin);
	}
	
	@Override
	protected String getValueText() {
		return polygon.h()+"";
	}
	
	
}
