/*
 * Change listener that opens a new tween manager dialog on the editor stage every time it fires,
 * handing it the modifier's mTweenOptions, the editor actor given at construction, and the
 * modifier's mDstJointDef.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.editor.TweenManagerDialog;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class JointModifierOpenListener extends ChangeListener {
	final PhysicsAction_JointModifier modifier;
	final Skin skin;
	final EditorActor actor;

	JointModifierOpenListener(PhysicsAction_JointModifier modifier, Skin skin, EditorActor actor) {
		this.modifier = modifier;
		this.skin = skin;
		this.actor = actor;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor) {
		new TweenManagerDialog(this.skin, this.modifier.mTweenOptions, this.actor, this.modifier.mDstJointDef).show(StageEditor.instance);
	}
}
