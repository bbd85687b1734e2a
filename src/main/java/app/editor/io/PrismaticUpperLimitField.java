/*
 * Slider for a prismatic definition's upperTranslation, shown in pixels while the definition holds
 * meters, built with 0, 1000 and 1 and pushing each change to the joint.
 */
package app.editor.io;

import app.editor.SliderField;
import axl.stages.SimulationStage;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PrismaticUpperLimitField extends SliderField {
	final DefinitionJoint joint;
	final PrismaticJointDef def;

	final SimulationStage stage;

	PrismaticUpperLimitField(DefinitionJoint joint, Table table, Skin skin, String titleText, PrismaticJointDef def, SimulationStage stage) {
		this.joint = joint;
		this.def = def;
		this.stage = stage;
		super(table, skin, titleText, 0f, 1000f, 1f);
	}

	@Override
	public final float getValue() {
		// Meters become pixels for display, and setValue converts back: with pixelsPerMeter 100
		// and metersPerPixel 0.01, entering 300 stores 3.
		return def.upperTranslation * stage.pixelsPerMeter;
	}

	@Override
	public final void setValue(float val) {
		super.setValue(val);
		def.upperTranslation = stage.metersPerPixel * val;
		joint.updateJoint(joint.mJoint);
	}

}
