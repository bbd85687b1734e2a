/*
 * A checkbox option bound to the transform flag of an actor-group settings definition. Toggling
 * writes the flag straight into the settings object, and readValue reads it back, so the checkbox
 * and the definition share one boolean.
 */
package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//------------------------------------------------------------------------------------------------------------------------
final class ActorGroupTransformCheckBox extends CheckBoxOption
{
	final DefinitionActorGroupSettings settings;

	//--------------------------------------------------------------------------------
	ActorGroupTransformCheckBox(final DefinitionActorGroupSettings _settings
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before the superclass constructor runs, so a readValue call made during that
		// construction sees the settings object instead of null.
		this.settings=_settings;
		super(_dest,_skin,_name);
	}
	
	//--------------------------------------------------------------------------------
	@Override
	public final void onToggle(final boolean _value)
	{
		this.settings.is_transform=_value;
	}
	
	//--------------------------------------------------------------------------------
	@Override
	public final boolean readValue()
	{
		return this.settings.is_transform;
	}
}
