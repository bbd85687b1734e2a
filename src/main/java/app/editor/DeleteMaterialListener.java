/*
 * Asks for confirmation before the selected sound material is deleted, using a yes/no dialog on
 * the editor stage. Yes and Enter give true, while No and Escape give false, and
 * DeleteMaterialDialog.result acts on that value.
 */
package app.editor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import axl.stages.StageEditor;

import java.util.ArrayList;

final class DeleteMaterialListener extends ChangeListener {
    final SoundMaterialManager owner;
    final Skin skin;
    final ArrayList items;

    DeleteMaterialListener(SoundMaterialManager owner, Skin skin, ArrayList items) {
        super();
        this.owner = owner;
        this.skin = skin;
        this.items = items;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The blank title and the "dialog" window style name go to Dialog's constructor. The
        // prompt is shown on StageEditor.instance, not on the manager's own stage.
        new DeleteMaterialDialog(this, " ", skin, "dialog")
                .text("Delete selected material ? This cannot be undone!")
                .button("Yes", true)
                .button("No", false)
                .key(Input.Keys.ENTER, true)
                .key(Input.Keys.ESCAPE, false)
                .show(StageEditor.instance);
    }
}
