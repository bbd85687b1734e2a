/*
 * Listener on the tween type select box that stores the chosen type as a number. It then refreshes
 * the tween options panel for the same tween and actor when that panel is visible.
 */
package app.editor.io;

import app.actors.EditorActor;
import app.editor.EditorDialog;
import app.editor.TweenEditorPanel;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class TweenTypeListener extends ChangeListener {
    final DefinitionTween tween;
    final SelectBox box;
    final TweenEditorPanel typeHolder;
    final EditorActor actorHolder;

    TweenTypeListener(DefinitionTween definitionTween, SelectBox selectBox, TweenEditorPanel tweenEditorPanel, EditorActor editorActor) {
        this.tween = definitionTween;
        this.box = selectBox;
        this.typeHolder = tweenEditorPanel;
        this.actorHolder = editorActor;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // Codes are one-based: the first entry gives 1 and the third gives 3; with no selection
        // the index is -1, giving 0.
        this.tween.mTweenType = this.box.getSelectedIndex() + 1;
        // Skipped when the panel is missing or hidden, so only an open panel shows the new type's
        // options.
        if (!(StageEditor.instance.tweenPanel == null || !StageEditor.instance.tweenPanel.isVisible())) {
            StageEditor.instance.showTweenOptions(this.tween, this.actorHolder);
        }
        // Set on every change, like the repeat mode row does.
        EditorDialog.dialogOpen = true;
    }
}
