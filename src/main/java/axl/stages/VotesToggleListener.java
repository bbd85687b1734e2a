/*
 * Shows or hides the overlay's feedback window each time the votes button changes.
 */
package axl.stages;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class VotesToggleListener extends ChangeListener {
	final ScenarioOverlay owner;
	VotesToggleListener(ScenarioOverlay owner) {
		this.owner = owner;
	}

	@Override
	final public void changed(ChangeEvent event, Actor actor) {
		// hasParent tells whether the window is on the stage right now.
		if(owner.feedbackWindow.hasParent()){
			owner.feedbackWindow.remove();
		}else{
			owner.addActor(owner.feedbackWindow);
		}
	}
}
