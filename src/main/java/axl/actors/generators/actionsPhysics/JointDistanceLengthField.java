/*
 * Slider from 0 to 250 in 0.01 steps editing the distance joint's mLength; after storing a value
 * it asks the action to rebuild its body on the stage of the editor actor given at construction.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class JointDistanceLengthField extends SliderField {
	final PhysicsAction_JointDistance distance;
	final EditorActor actor;
	
	JointDistanceLengthField(PhysicsAction_JointDistance distance, Table root, Skin skin, String pro, EditorActor actor) {
		this.distance = distance;
		super(root, skin, pro, 0f, 250f, 0.01f);
		// The actor is set only after the super call, so it is still null while the superclass is
		// being constructed.
		this.actor = actor;
	}

	@Override
	public final float getValue() {
		return this.distance.mLength;
	}

	@Override
	public final void setValue(float value) {
		super.setValue(value);
		this.distance.mLength = value;
		// The null check skips the rebuild when no actor was passed or before the constructor has
		// finished.
		if(this.actor != null)this.distance.updateBody(this.actor.getStage());
	}
}
