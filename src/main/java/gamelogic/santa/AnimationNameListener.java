/*
 * Copies the name of the animation picked in a select box into a SANTAActionAnimationChange each
 * time the box fires a change event.
 */
package gamelogic.santa;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.esotericsoftware.spine.Animation;

final class AnimationNameListener extends ChangeListener {
	final SANTAActionAnimationChange change;
	final SelectBox box;

	AnimationNameListener(SANTAActionAnimationChange change, SelectBox box) {
		this.change = change;
		this.box = box;
	}

	@Override
	public void changed(ChangeEvent event, Actor actor) {
		// The cast needs the box's items to be spine Animation objects, and only the name string
		// is stored on the action.
		change.targetAnim = ((Animation) box.getSelected()).getName();
	}
}
