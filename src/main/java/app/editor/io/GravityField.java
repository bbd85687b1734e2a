/*
 * Binds two sliders, each from -15 to 15 in steps of 0.1, to the gravity X and Y in the scene
 * settings. Each setter also pushes the change into the physics world of the scene being edited.
 * Because the value is both stored and applied, the simulation follows the sliders without a
 * reload.
 */
package app.editor.io;

import app.editor.DualSliderField;

import axl.stages.StageEditor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class GravityField extends DualSliderField
{
	final DefinitionSceneSettings settings;

	GravityField( DefinitionSceneSettings settings, Table root, Skin skin, String content, String contentx,
			String contenty )
	{
		this.settings = settings;
		super( root, skin, content, contentx, contenty, -15f, 15f, 0.1f );
	}

	@Override
	public float getFirstValue(  )
	{
		return settings.gravityX;
	}

	@Override
	public float getSecondValue(  )
	{
		return settings.gravityY;
	}

	@Override
	public void setFirstValue( float x )
	{
		super.setFirstValue( x );
		settings.gravityX = x;
		// apply the new gravity to the live physics world of the edited scene
		StageEditor.instance.getScene( ).physicsSimulator.world.setGravity( new Vector2( settings.gravityX, settings.gravityY ) );
	}

	@Override
	public void setSecondValue( float y )
	{
		super.setSecondValue( y );
		settings.gravityY = y;
		// Gravity is rebuilt from both stored components, so changing Y keeps the current X; for
		// example, X 0 and a new Y of -9.8 give gravity (0, -9.8).
		StageEditor.instance.getScene( ).physicsSimulator.world.setGravity( new Vector2( settings.gravityX, settings.gravityY ) );
	}
}
