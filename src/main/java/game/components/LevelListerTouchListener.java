/*
 * Touch handler for a level lister. On a touch it walks the lister's actors, shifts the point into
 * each actor's local coordinates and tests it against that actor's bounds. The first hit loads
 * that actor's level in the lister's target scenario, within the current scenario's world. A miss,
 * or disabled input, falls through unhandled or to the base listener.
 */
package game.components;

import app.actors.InputEvent;
import app.actors.TweenActor;
import app.actors.VirtualActor;
import app.actors.InputListener;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;
import axl.stages.StageManager;

final class LevelListerTouchListener extends InputListener
{
	final ComponentLevelLister lister;

	LevelListerTouchListener(ComponentLevelLister lister)
	{
		this.lister = lister;
		super();
	}

	@Override
	public final boolean mouseMoved(InputEvent event, float x, float y)
	{
		return super.mouseMoved(event, x, y);
	}

	@Override
	public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button)
	{
		final boolean touchProcessed;
		if (ClippedApp.inputDisabled)
			touchProcessed = false;
		else
		{
			boolean processed = false;
			// Iteration stops at the first hit, so with overlapping actors the earlier one in
			// actorsArray wins; actors without bounds are skipped.
			for (TweenActor a : lister.actorsArray)
				if (a.getBounds() != null)
				{
					//find the correct actor
					lister.touch.a(x - a.getX(), y - a.getY());
					if (a.getBounds().a(lister.touch))
					{
						//load the level
						DefinitionProjectWorldItem world = StageManager
								.getCurrentScenario().getContextWorld();

						//find the scenario and load the actor's level
						DefinitionScenario scenariox = ProjectManager
								.getCurrentProject().mScenarios.find(lister.scenarioUUID);

						StageManager.loadScenario(world, ((VirtualActor) a).getLevel(), scenariox, true);

						processed = true;
						break;
					}
				}

			if (processed)
				touchProcessed = true;
			else
				touchProcessed = super.touchDown(event, x, y, pointer, button);
		}
		return touchProcessed;
	}
}
