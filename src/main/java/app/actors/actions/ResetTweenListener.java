/*
 * Reset button handler for the tween settings: it resets the owner's tween definition for the
 * target actor against the stage editor, shows the tween options again when the editor's tween
 * panel exists and is visible, and sets ActionEditorDialog.rebuildRequested.
 */
package app.actors.actions;

import app.actors.EditorActor;
import app.editor.ActionEditorDialog;
import app.editor.TweenEditorPanel;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ResetTweenListener extends ChangeListener {
    final ClippedTweenComponentExecuteAction owner;
    final EditorActor uiTargetACTOR;

    ResetTweenListener(ClippedTweenComponentExecuteAction clippedTweenComponentExecuteAction, EditorActor uiTargetACTOR) {
        owner = clippedTweenComponentExecuteAction;
        this.uiTargetACTOR = uiTargetACTOR;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.mTweenData.resetToInitial(uiTargetACTOR, StageEditor.instance);
        TweenEditorPanel layout = owner.mTweenLayout;
        // The null check comes first so isVisible is never called on a missing panel.
        if(StageEditor.instance.tweenPanel!=null
                && StageEditor.instance.tweenPanel.isVisible()){
            StageEditor.instance.showTweenOptions(owner.mTweenData,uiTargetACTOR);
        }
        ActionEditorDialog.rebuildRequested = true;
    }
}
