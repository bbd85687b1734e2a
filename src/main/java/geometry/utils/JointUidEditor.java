/*
 * A joint selector row bound to one PointDef: the selected joint UID is read from
 * pointDef.jointUID, and a new selection goes to the parent row before being stored there.
 */
package geometry.utils;

import app.editor.JointSelectorRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class JointUidEditor extends JointSelectorRow {
	final PointDef pointDef;

	JointUidEditor(final PointDef pointDef, final Table table, final Skin skin) {
		this.pointDef = pointDef;
		super(table, skin);
	}

	@Override
	public final String getSelectedJointUID() {
		return pointDef.jointUID;
	};

	@Override
	public final void setSelectedJointUID(final String jointID) {
		super.setSelectedJointUID(jointID);
		pointDef.jointUID = jointID;
	}
}
