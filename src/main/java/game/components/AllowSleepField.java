/*
 * Checkbox row bound to the allowSleep flag of a physics component's body definition. The shown
 * state is read straight from the definition, and each toggle writes the flag back and reapplies
 * the definition to the body.
 */
package game.components;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AllowSleepField extends CheckBoxRow
{
	final ComponentPhysics physics;

	AllowSleepField(ComponentPhysics physics, Table editorTable, Skin uiskin, String labelText)
	{
		this.physics = physics;
		super(editorTable, uiskin, labelText);
	}

	@Override
	public final void onCheckedChanged(boolean isChecked)
	{
		super.onCheckedChanged(isChecked);
		physics.mDefinitionBodyPhysics.mBodyDef.allowSleep = isChecked;
		physics.applyToBody();
	}

	@Override
	public final boolean isChecked()
	{
		return physics.mDefinitionBodyPhysics.mBodyDef.allowSleep;
	}
}
