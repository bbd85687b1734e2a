/*
 * Handles the bug-track button by handing the opening of the bug tracker window to a task.
 */
package axl.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class BugTrackListener extends ChangeListener {
	final ScenarioOverlay owner;
	BugTrackListener(ScenarioOverlay owner) {
		this.owner = owner;
	}

	@Override
	final public void changed(ChangeEvent event, Actor actor) {
		// postRunnable runs the task on the render thread once the current event handling has
		// finished.
		Gdx.app.postRunnable(new BugTrackOpenTask(this));
	}
}
