package app.editor;

import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Row showing the polygon's area, read on every call and printed without rounding.
 */
final class ValueRowG extends LiveValueRow {
	final GeometryEditor editor;
	final OutlinePolygon polygon;
	ValueRowG(GeometryEditor editor, String property_name, Table table, Skin skin, OutlinePolygon polygon) {
		super(property_name, table, skin);
		this.editor = editor;
		this.polygon = polygon;
	}
	@Override
	protected String getValueText() {
		return polygon.getArea()+"";
	}
	
	
}
