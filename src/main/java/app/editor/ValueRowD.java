package app.editor;

import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Row showing the polygon's triangle count, read on every call so it follows edits.
 */
final class ValueRowD extends LiveValueRow {
	final GeometryEditor editor;
	final OutlinePolygon polygon;

	ValueRowD(GeometryEditor editor, String property_name, Table table, Skin skin, OutlinePolygon polygon) {
		super(property_name, table, skin);
		this.editor = editor;
		this.polygon = polygon;
	}
	
	@Override
	protected String getValueText() {
		return polygon.getTriangleCount()+"";
	}
	
	
}
