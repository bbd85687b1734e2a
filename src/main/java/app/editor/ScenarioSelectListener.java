/*
 * Forwards each selection change in the ScenarioManagerDialog's list to showScenario, passing the
 * selected index and the skin given at construction.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ScenarioSelectListener extends ChangeListener {
    final ScenarioManagerDialog owner;
    final Skin skin;

    ScenarioSelectListener(ScenarioManagerDialog owner, Skin skin) {
        super();
        this.owner = owner;
        this.skin = skin;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // showScenario needs a valid index, and getSelectedIndex gives -1 when the selection is
        // empty.
        owner.showScenario(owner.scenarioList.getSelectedIndex(), skin);
    }
}
