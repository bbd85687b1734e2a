/*
 * Select row for a tween definition's mRepeatMode. It opens on the stored mode and, on each pick,
 * saves the new mode and refreshes the editor's tween options panel when that panel is showing.
 */
package app.editor.io;

import app.actors.EditorActor;
import app.editor.EditorDialog;
import app.editor.GenericSelectRow;
import app.editor.TweenEditorPanel;
import app.editor.TweenRepeat;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TweenRepeatModeField extends GenericSelectRow {
    final DefinitionTween tween;
    final TweenEditorPanel typeHolder;
    final EditorActor actorHolder;

    TweenRepeatModeField(DefinitionTween definitionTween, Table table, Skin skin, Class cls, String str, TweenEditorPanel tweenEditorPanel, EditorActor editorActor) {
        this.tween = definitionTween;
        this.typeHolder = tweenEditorPanel;
        this.actorHolder = editorActor;
        // The three fields are assigned before super(...) so overrides the superclass constructor
        // calls, such as getDefaultValue, see the tween.
        super(table, skin, cls, str);
    }

    @Override
    public final Object getDefaultValue() {
        return this.tween.mRepeatMode;
    }

    @Override
    public final void onSelected(Object obj) {
        TweenRepeat tweenRepeat = (TweenRepeat) obj;
        super.onSelected(tweenRepeat);
        this.tween.mRepeatMode = tweenRepeat;
        // The refresh runs only if the panel exists and is visible, so a hidden or missing panel
        // is not rebuilt.
        if (!(StageEditor.instance.tweenPanel == null || !StageEditor.instance.tweenPanel.isVisible())) {
            StageEditor.instance.showTweenOptions(this.tween, this.actorHolder);
        }
        // Set after every selection, whether or not the panel was refreshed.
        EditorDialog.dialogOpen = true;
    }
}
