/*
 * Base for contact-triggered physics actions: holds per-action settings in mLocalActionSettings,
 * counts how often start and end contacts have run, and decides from both whether another run is
 * allowed. createUI adds the shared controls that edit those settings, and subclasses call it to
 * embed them in their own panels.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import game.components.ComponentGenerator;
import app.editor.LabeledDivider;
import app.editor.io.DefinitionPhysicsActionCommon;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

abstract public class BasePhysicsContactAction implements PhysicsActionCallbacks
{

	/**
	 * Run counters are transient, so they are not saved with the settings and begin at zero.
	 */
	public transient int executedOnStartContacts = 0;
	public transient int executedOnEndContacts = 0;

	public DefinitionPhysicsActionCommon mLocalActionSettings;

	public BasePhysicsContactAction()
	{
		mLocalActionSettings = new DefinitionPhysicsActionCommon();
	}

	@Override
	public void increaseLaunchedCount(int increaseBy)
	{
		this.executedOnStartContacts += increaseBy;
	}

	@Override
	public void increaseContactEndCount(int increaseBy)
	{
		this.executedOnEndContacts += increaseBy;
	}

	@Override
	public void createUI(Table tabel, Skin skin, final ComponentGenerator generator, final EditorActor actor)
	{
		new LabeledDivider("Local settings", tabel, skin);

		new MaxStartContactsSlider(this, tabel, skin, "[local]maxStartContacts");

		new MaxEndContactsSlider(this, tabel, skin, "[local]maxEndContacts");

		new ExecuteOnStartContactToggle(this, tabel, skin, "[local]onStart Contact");

		new ExecuteOnEndContactToggle(this, tabel, skin, "[local]onEnd Contact");

	}

	/**
	 * Allowed only when start contacts are enabled and the limit is either negative (no limit) or
	 * still above the count; a limit of 3 allows runs after 0, 1 and 2 executions and refuses at
	 * 3, and a limit of 0 always refuses.
	 */
	@Override
	public boolean allowedToBeginContact()
	{
		boolean allowed = false;
		if (this.mLocalActionSettings.executeOnStartContact == true)
		{

			if (this.mLocalActionSettings.executeOnStartContactCount < 0)
			{
				allowed = true;
			} else
			{
				if (this.mLocalActionSettings.executeOnStartContactCount > this.executedOnStartContacts)
				{
					allowed = true;
				}

			}
		}

		return allowed;
	}

	/**
	 * Same rule as allowedToBeginContact, applied to end contacts with their own limit and
	 * counter.
	 */
	@Override
	public boolean allowedToEndContact()
	{
		boolean allowed = false;
		if (this.mLocalActionSettings.executeOnEndContact == true)
		{

			if (this.mLocalActionSettings.executeOnEndContactCount < 0)
			{
				allowed = true;
			} else
			{
				if (this.mLocalActionSettings.executeOnEndContactCount > this.executedOnEndContacts)
				{
					allowed = true;
				}

			}
		}

		return allowed;
	}

}
