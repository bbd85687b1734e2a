/*
 * Handles a change event from the scenario manager's "Save project" button by saving the whole
 * project through the app's world and then hiding the dialog.
 */
package app.editor;

import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SaveScenarioListener extends ChangeListener {
    final ScenarioManagerDialog owner;

    SaveScenarioListener(ScenarioManagerDialog owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        GameApp.instance.world.saveProject();
        owner.hide();
    }
}
