/*
 * Checkbox row bound to the distance joint action's mCollideConnected flag; toggling writes the
 * flag and isChecked reads it back from the action, so a rebuilt row shows the stored state.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class JointDistanceCollideField extends CheckBoxRow {
	final PhysicsAction_JointDistance distance;
	JointDistanceCollideField(PhysicsAction_JointDistance distance, Table root, Skin skin, String text) {
		this.distance = distance;
		super(root, skin, text);
	}
	@Override
	public final void onCheckedChanged(boolean isChecked) {
		super.onCheckedChanged(isChecked);
		this.distance.mCollideConnected = isChecked;
	}

	@Override
	public final boolean isChecked() {
		return this.distance.mCollideConnected;
	}
}
