/*
 * Advances EditorState to the next cut mode on each toggle of the clip button and logs the
 * button's checked state with the new mode; BrushPanel.act shows that mode on its label.
 */
package app.editor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ClipModeListener extends ChangeListener {
    final BrushPanel panel;
    final Button clipButton;

    ClipModeListener(BrushPanel panel, Button clipButton) {
        this.panel = panel;
        this.clipButton = clipButton;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        EditorState.cycleCutMode();
        Gdx.app.log("UITest", clipButton.isChecked() + ", mode:" + EditorState.cutMode);
    }
}
