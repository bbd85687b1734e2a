package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Constraint to fix the rotation of a selected physics body.
 * 
 */
final class FixedRotationProperty extends CheckBoxRow
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	FixedRotationProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before super so isChecked, which reads definition, works if the base constructor
		// calls it.
		definition = physics;
		super(table, skin, name);
	}

	/**
	 * Calls whenever body changes its fixed rotation property.
	 */
	@Override
	public final void onCheckedChanged(boolean checked)
	{
		super.onCheckedChanged(checked);
		// Stored before applyToSelectedBody so the selected body picks up the new flag.
		definition.mBodyDef.fixedRotation = checked;
		definition.applyToSelectedBody();
	}

	/**
	 * Returns the body's fixed rotation state.
	 */
	@Override
	public final boolean isChecked()
	{
		return definition.mBodyDef.fixedRotation;
	}
}
