/*
 * Binds a checkbox to the looped flag of a material sound definition. readValue gives its initial
 * state, and each toggle stores the new state in isLooped.
 */
package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoundLoopedField extends CheckBoxOption
{
	final DefinitionMaterialSound sound;

	SoundLoopedField( DefinitionMaterialSound sound, Table root, Skin skin, String content )
	{
		this.sound = sound;
		super( root, skin, content );
	}

	@Override
	public boolean readValue(  )
	{
		return sound.isLooped;
	}

	@Override
	public void onToggle( boolean input )
	{
		super.onToggle( input );
		sound.isLooped = input;
	}
}
