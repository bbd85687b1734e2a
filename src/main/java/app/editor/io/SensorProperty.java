package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Property that marks body as a sensor.
 * 
 */
final class SensorProperty extends CheckBoxRow
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	SensorProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before super so isChecked, which reads definition, works if the base constructor
		// calls it.
		definition = physics;
		super(table, skin, name);
	}

	/**
	 * Calls whenever body changes its sensor property.
	 */
	@Override
	public final void onCheckedChanged(boolean checked)
	{
		super.onCheckedChanged(checked);
		// The sensor flag lives on the definition itself, not on mBodyDef.
		definition.isSensor = checked;
		definition.applyToSelectedBody();
	}

	/**
	 * Returns the body's sensor state.
	 */
	@Override
	public final boolean isChecked()
	{
		return definition.isSensor;
	}
}
