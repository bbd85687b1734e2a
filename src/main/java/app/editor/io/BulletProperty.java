package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Property that marks a physics body as a bullet.
 * 
 */
final class BulletProperty extends CheckBoxRow
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	BulletProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before super so isChecked, which reads definition, works if the base constructor
		// calls it.
		definition = physics;
		super(table, skin, name);
	}

	/**
	 * Calls whenever body changes its bullet property.
	 */
	@Override
	public final void onCheckedChanged(boolean checked)
	{
		super.onCheckedChanged(checked);
		// The checkbox reads back from mBodyDef, so this field is its only state.
		definition.mBodyDef.bullet = checked;
		definition.applyToSelectedBody();
	}

	/**
	 * Returns the body's bullet state.
	 */
	@Override
	public final boolean isChecked()
	{
		return definition.mBodyDef.bullet;
	}
}
