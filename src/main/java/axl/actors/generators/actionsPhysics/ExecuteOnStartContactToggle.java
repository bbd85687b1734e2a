/*
 * Check box bound to the owner's executeOnStartContact flag: readValue reports the stored flag to
 * the widget, and onToggle writes the new state back after the base class handles the toggle, so
 * allowedToBeginContact reads it.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ExecuteOnStartContactToggle extends CheckBoxOption
{
	final BasePhysicsContactAction owner;

	ExecuteOnStartContactToggle(final BasePhysicsContactAction owner, final Table tabel, final Skin skin, final String type)
	{
		this.owner = owner;
		super(tabel, skin, type);
	}

	@Override
	public final void onToggle(final boolean onShow)
	{
		super.onToggle(onShow);
		this.owner.mLocalActionSettings.executeOnStartContact = onShow;
	}

	@Override
	public final boolean readValue()
	{
		return this.owner.mLocalActionSettings.executeOnStartContact;
	}
}
