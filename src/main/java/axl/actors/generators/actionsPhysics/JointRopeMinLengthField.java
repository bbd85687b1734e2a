/*
 * Slider from 0.1 to 200 in steps of 1 editing the rope joint's mJointLengthMin; each set stores
 * the value and then rebuilds the rope action's body on the stage of the editor actor given at
 * construction.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class JointRopeMinLengthField extends SliderField {
	final PhysicsAction_JointRope rope;
	final EditorActor actor;
	
	JointRopeMinLengthField(PhysicsAction_JointRope rope, Table root, Skin skin, String pro, EditorActor actor) {
		this.rope = rope;
		super(root, skin, pro, 0.1f, 200f, 1f);
		this.actor = actor;
	}

	@Override
	public final float getValue() {
		return this.rope.mJointLengthMin;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		this.rope.mJointLengthMin = value;
		// Requires a non-null actor, since its stage is read on every set.
		this.rope.updateBody(this.actor.getStage());
	}
}
