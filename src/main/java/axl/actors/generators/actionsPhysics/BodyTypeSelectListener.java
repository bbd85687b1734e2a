/*
 * Copies the select box's current choice into the changer's mNewBodyType each time the box fires a
 * change event; the listener keeps its own reference to the box because changed() reads from it,
 * not from the actor argument.
 */
package axl.actors.generators.actionsPhysics;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class BodyTypeSelectListener extends ChangeListener {
	final PhysicsAction_BodyTypeChanger changer;
	final SelectBox select;

	BodyTypeSelectListener(PhysicsAction_BodyTypeChanger changer, SelectBox select) {
		this.changer = changer;
		this.select = select;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		// The cast requires the box to hold BodyType items; any other selected type throws
		// ClassCastException.
		this.changer.mNewBodyType = (BodyType) select.getSelected();
	}
}
