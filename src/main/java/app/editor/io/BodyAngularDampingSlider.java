/*
 * A slider from 0 to 2 in steps of 0.01 that edits the angular damping in a body-physics
 * definition's Box2D body definition. Each change is stored in that definition and then pushed to
 * the selected body.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//----------------------------------------------------------------------------
final class BodyAngularDampingSlider extends SliderField
{
	final DefinitionBodyPhysics physics;
	
	//----------------------------------------------------------------------------
	BodyAngularDampingSlider(final DefinitionBodyPhysics _physics
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so a getValue call during superclass construction reads the
		// physics definition rather than null.
		this.physics=_physics;
		super(_dest,_skin,_name,0.0f,2.0f,0.01f);

	}

	//----------------------------------------------------------------------------
	@Override
	public final float getValue()
	{
		return this.physics.mBodyDef.angularDamping;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void setValue(final float value)
	{
		super.setValue(value);

		this.physics.mBodyDef.angularDamping=value;

		// A Box2D body copies its BodyDef when it is created, so editing mBodyDef alone would not
		// reach a body that already exists; this call passes the value on.
		this.physics.applyToSelectedBody();
	}
}
