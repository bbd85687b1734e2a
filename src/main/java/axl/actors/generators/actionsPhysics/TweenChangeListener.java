/*
 * Change listener for tween settings in the editor. Each change resets the tween data to its
 * initial state for the actor on the editor stage and refreshes the tween options if that panel is
 * visible. It then marks an editor dialog as open.
 */
package axl.actors.generators.actionsPhysics;

import app.actors.EditorActor;
import app.editor.EditorDialog;
import app.editor.TweenEditorPanel;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TweenChangeListener extends ChangeListener
{
	final GeneratorAction_Tween tween;
	final EditorActor actor;

	TweenChangeListener(GeneratorAction_Tween tween, EditorActor actor)
	{
		this.tween = tween;
		this.actor = actor;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// Uses the stored actor field, not the event's actor parameter that shadows it.
		this.tween.mTweenData.resetToInitial(this.actor, StageEditor.instance);
		TweenEditorPanel tweenEditor = this.tween.mTweenLayout;
		if (StageEditor.instance.tweenPanel != null && StageEditor.instance.tweenPanel.isVisible())
		{
			StageEditor.instance.showTweenOptions(this.tween.mTweenData, this.actor);
		}
		EditorDialog.dialogOpen = true;
	}
}
