package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Property that allows a physics body to sleep.
 * 
 */
final class AllowSleepProperty extends CheckBoxRow
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	AllowSleepProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before super so isChecked, which reads definition, works if the base constructor
		// calls it.
		definition = physics;
		super(table, skin, name);
	}

	/**
	 * Calls whenever body changes its allow sleep property.
	 */
	@Override
	public final void onCheckedChanged(boolean checked)
	{
		super.onCheckedChanged(checked);
		// Stored first so applyToSelectedBody and the getter both see the new value.
		definition.mBodyDef.allowSleep = checked;
		definition.applyToSelectedBody();
	}

	/**
	 * Returns the body's allow sleep state.
	 */
	@Override
	public final boolean isChecked()
	{
		return definition.mBodyDef.allowSleep;
	}
}
