/*
 * Each time typeBox fires a change, this copies its selected item into pointDef.mType; a selection
 * that is not a PointDef.PointType throws ClassCastException.
 */
package geometry.utils;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PointTypeListener extends ChangeListener {
	PointTypeListener(PointDef pointDef, SelectBox typeBox) {
		super();
		this.pointDef = pointDef;
		this.typeBox = typeBox;
	}

	final PointDef pointDef;
	final SelectBox typeBox;

	@Override
	public final void changed(final ChangeEvent arg0, final Actor arg1) {
		pointDef.mType = (PointDef.PointType) typeBox.getSelected();
	}
}
