/*
 * Asks for confirmation before the selected scenario is deleted, using a yes/no dialog on the
 * editor stage. Yes and Enter give true, while No and Escape give false, and
 * DeleteScenarioDialog.result removes the entry only on true.
 */
package app.editor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import axl.stages.StageEditor;

import java.util.ArrayList;

final class DeleteScenarioListener extends ChangeListener {
    final ScenarioManagerDialog owner;
    final Skin skin;
    final ArrayList scenarios;

    DeleteScenarioListener(ScenarioManagerDialog owner, Skin skin, ArrayList scenarios) {
        super();
        this.owner = owner;
        this.skin = skin;
        this.scenarios = scenarios;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The blank title and the "dialog" window style name go to Dialog's constructor. The
        // prompt appears on StageEditor.instance, not on the manager dialog's stage.
        new DeleteScenarioDialog(this, " ", skin, "dialog")
                .text("Delete selected world ? This cannot be undone!")
                .button("Yes", true)
                .button("No", false)
                .key(Input.Keys.ENTER, true)
                .key(Input.Keys.ESCAPE, false)
                .show(StageEditor.instance);
    }
}
