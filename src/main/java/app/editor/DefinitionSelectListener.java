/*
 * Reacts to a change in a select box of definition scenarios. The selected item is cast to
 * DefinitionScenario and passed to StageManager.queueScenario, with false as the second argument.
 */
package app.editor;

import app.editor.io.DefinitionScenario;
import axl.stages.StageManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DefinitionSelectListener extends ChangeListener {
    final ProjectStructureDialog owner;
    final SelectBox selectBox;
    DefinitionSelectListener(ProjectStructureDialog owner, SelectBox selectBox) {
        this.owner = owner;
        this.selectBox = selectBox;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        // The box must hold only DefinitionScenario items, or this cast throws ClassCastException.
        DefinitionScenario selected = (DefinitionScenario) selectBox.getSelected();
        StageManager.queueScenario(selected, false);
    }
}
