package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Property that can deactivate a physics body.
 * 
 */
final class ActiveProperty extends CheckBoxRow
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	ActiveProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before super so isChecked, which reads definition, works if the base constructor
		// calls it.
		definition = physics;
		super(table, skin, name);
	}

	/**
	 * Calls whenever body changes its active property.
	 */
	@Override
	public final void onCheckedChanged(boolean checked)
	{
		super.onCheckedChanged(checked);
		// Written before applying; the getter reads this field, not the checkbox.
		definition.mBodyDef.active = checked;
		definition.applyToSelectedBody();
	}

	/**
	 * Returns the body's active state.
	 */
	@Override
	public final boolean isChecked()
	{
		return definition.mBodyDef.active;
	}
}
