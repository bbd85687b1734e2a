/*
 * Checkbox option bound to the applier's killXVelocity flag: onToggle stores the new state on the
 * applier and readValue returns it from there, so the applier holds the value between UI rebuilds.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ForceKillXField extends CheckBoxOption {
	final PhysicsAction_ForceApplier applier;

	ForceKillXField(PhysicsAction_ForceApplier applier, Table table, Skin skin, String pro) {
		this.applier = applier;
		super(table, skin, pro);
	}

	@Override
	public final void onToggle(boolean checked) {
		super.onToggle(checked);
		this.applier.killXVelocity = checked;
	}

	@Override
	public final boolean readValue() {
		return this.applier.killXVelocity;
	}
}
