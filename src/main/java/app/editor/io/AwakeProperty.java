package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Property that sets whether a physics body is awake.
 * 
 */
final class AwakeProperty extends CheckBoxRow
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	AwakeProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before super so isChecked, which reads definition, works if the base constructor
		// calls it.
		definition = physics;
		super(table, skin, name);
	}

	/**
	 * Calls whenever body changes its awake property.
	 */
	@Override
	public final void onCheckedChanged(boolean checked)
	{
		super.onCheckedChanged(checked);
		// Written before applying; the getter reads this field, not the checkbox.
		definition.mBodyDef.awake = checked;
		definition.applyToSelectedBody();
	}

	/**
	 * Returns the body's awake state.
	 */
	@Override
	public final boolean isChecked()
	{
		return definition.mBodyDef.awake;
	}
}
