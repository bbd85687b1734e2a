/*
 * Opens a text-input dialog titled "Create scenario" on the ScenarioManagerDialog's stage. The
 * dialog uses this listener's scenarios and owner fields to add the entry and request a refresh.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class CreateScenarioListener extends ChangeListener {
    final ScenarioManagerDialog owner;
    final Skin skin;
    /**
     * Same ArrayList the manager dialog takes from the current project, so additions change the
     * project's scenarios directly.
     */
    final ArrayList scenarios;

    CreateScenarioListener(ScenarioManagerDialog owner, Skin skin, ArrayList scenarios) {
        super();
        this.owner = owner;
        this.skin = skin;
        this.scenarios = scenarios;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new CreateScenarioDialog(this, "Create scenario", skin, "name").show(owner.getStage());
    }
}
