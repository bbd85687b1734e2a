/*
 * A read-only row whose text is the number of selected vertices of a ComponentGeometry; for
 * example, it shows "3" when three vertices are selected.
 */
package app.editor;

import game.components.ComponentGeometry;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SelectableVerticesRow extends LiveValueRow {
	final GeometryEditor editor;
	final ComponentGeometry geometry;

	SelectableVerticesRow(GeometryEditor editor, String property_name, Table table, Skin skin, ComponentGeometry cg) {
		// Assigned before super so that getValueText can read geometry if the superclass
		// constructor calls it.
		this.geometry = cg;
		super(property_name, table, skin);
		this.editor = editor;
	}
	@Override
	protected String getValueText() {
		return geometry.mSelectableVertices.getSelectedVertices().size+"";
	}

	
}
