package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * This property affects a bodies gravity scale it falls faster slower depending on it.
 * 
 */
final class GravityScaleProperty extends SliderField
{
	/**
	 * Parent definition.
	 */
	final DefinitionBodyPhysics definition;

	/**
	 * Constructor.
	 */
	GravityScaleProperty(DefinitionBodyPhysics physics, Table table, Skin skin, String name)
	{
		// Set before the super call so getValue, which reads definition, already works if the base
		// constructor calls it.
		definition = physics;
		// The slider spans -3 to 3 in steps of 0.01.
		super(table, skin, name, -3.0F, 3.0F, 0.01F);
	}

	/**
	 * Sets the gravity scale value.
	 */
	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		definition.mBodyDef.gravityScale = value;
		definition.applyToSelectedBody();
	}

	
	/**
	 * Returns the gravity scale value.
	 */
	@Override
	public final float getValue()
	{
		return definition.mBodyDef.gravityScale;
	}
}
