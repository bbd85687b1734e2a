/*
 * Slider that edits a prismatic definition's referenceAngle in degrees while the definition stores
 * radians, built with 0, 360 and 1.
 */
package app.editor.io;

import app.editor.SliderField;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PrismaticReferenceAngleField extends SliderField {
	final DefinitionJoint joint;
	final PrismaticJointDef def;

	PrismaticReferenceAngleField(DefinitionJoint joint, Table table, Skin skin, String titleText, PrismaticJointDef def) {
		this.joint = joint;
		this.def = def;
		super(table, skin, titleText, 0, 360, 1f);
	}

	@Override
	public final float getValue() {
		// Converted both ways: entering 90 stores about 1.5708 radians, and getValue turns that
		// back into 90; setValue then pushes the change to the joint.
		return def.referenceAngle * MathUtils.radiansToDegrees;
	}

	@Override
	public final void setValue(float degrees) {
		super.setValue(degrees);
		def.referenceAngle = degrees * MathUtils.degreesToRadians;
		joint.updateJoint(joint.mJoint);
	}

}
