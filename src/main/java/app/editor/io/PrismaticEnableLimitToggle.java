/*
 * Checkbox that shows and sets enableLimit on a prismatic joint definition and asks the owning
 * DefinitionJoint to update its joint on each toggle.
 */
package app.editor.io;

import app.editor.CheckBoxOption;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PrismaticEnableLimitToggle extends CheckBoxOption {
	final DefinitionJoint joint;
	final PrismaticJointDef def;

	PrismaticEnableLimitToggle(DefinitionJoint joint, Table table, Skin skin, String checkboxName, PrismaticJointDef def) {
		this.joint = joint;
		this.def = def;
		super(table, skin, checkboxName);
	}

	@Override
	public final void onToggle(boolean checked) {
		// The flag is written before updateJoint so the update sees it; readValue reads the same
		// flag back for the checkbox.
		def.enableLimit = checked;
		joint.updateJoint(joint.mJoint);
	}

	@Override
	public final boolean readValue() {
		return def.enableLimit;
	}

}
