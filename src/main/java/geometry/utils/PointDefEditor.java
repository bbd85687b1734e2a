/*
 * A position row bound to one PointDef, which getPoint returns; verticesName goes to
 * PointPositionRow unchanged.
 */
package geometry.utils;

import app.editor.PointPositionRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PointDefEditor extends PointPositionRow {
	final PointDef pointDef;

	PointDefEditor(final PointDef pointDef, final Table table, final Skin skin, final String verticesName) {
		this.pointDef = pointDef;
		super(table, skin, verticesName);
	}

	@Override
	public final PointDef getPoint() {
		return pointDef;
	}
}
