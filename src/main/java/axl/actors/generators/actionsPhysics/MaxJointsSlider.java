/*
 * Slider bound to the joint action's maxJoints: getValue shows the stored value, and setValue
 * passes the value to the base and then keeps it cast to int, so 3.9 is stored as 3.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MaxJointsSlider extends SliderField
{
	final _BasePhysicsContactActionJoint joint;

	MaxJointsSlider(final _BasePhysicsContactActionJoint joint, Table tabel, Skin skin, String type)
	{
		this.joint = joint;
		super(tabel, skin, type, -1, 20F, 1);
	}

	@Override
	public final float getValue()
	{
		return joint.maxJoints;
	}

	@Override
	public final void setValue(float maxJoints)
	{
		super.setValue(maxJoints);

		joint.maxJoints = ((int) maxJoints);
	}
}
