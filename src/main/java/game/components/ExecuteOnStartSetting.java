/*
 * Editor checkbox bound to the executeOnStartContact flag in a physics action's shared settings.
 * Toggling it writes the flag and readValue reports the flag, so the box and the setting stay in
 * step.
 */
package game.components;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ExecuteOnStartSetting extends CheckBoxOption
{
	final ComponentGeneratorPhysicsAction action;

	ExecuteOnStartSetting (final ComponentGeneratorPhysicsAction action, final Table table, final Skin skin, final String label)
	{
		// set before the base constructor runs, so the value is readable during construction
		this.action = action;
		super(table, skin, label);
	}

	@Override public final void onToggle (boolean selected)
	{
		// The base toggle handling runs before the shared flag is written.
		super.onToggle(selected);
		action.mActionsSharedSettings.executeOnStartContact = selected;
	}

	@Override public final boolean readValue ()
	{
		return action.mActionsSharedSettings.executeOnStartContact;
	}
}
