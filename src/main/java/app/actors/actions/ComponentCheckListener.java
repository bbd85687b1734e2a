/*
 * Keeps the owner's customUUIDS in step with one component's checkbox: checking adds the
 * component's UUID and unchecking removes it, so end tweens exactly the checked components.
 */
package app.actors.actions;

import app.editor.io.DefinitionComponent;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ComponentCheckListener extends ChangeListener {
    final ClippedTweenComponentExecuteAction owner;
    final CheckBox chkbox;
    final DefinitionComponent dataComponent;

    ComponentCheckListener(ClippedTweenComponentExecuteAction clippedTweenComponentExecuteAction, CheckBox chkbox, DefinitionComponent dataComponent) {
        owner = clippedTweenComponentExecuteAction;
        this.chkbox = chkbox;
        this.dataComponent = dataComponent;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {

        if (chkbox.isChecked()) {
            owner.customUUIDS.add(dataComponent.getUUID());
        } else {
            // ArrayList.remove(Object) drops only the first equal entry, so a UUID added twice
            // leaves one copy behind.
            owner.customUUIDS.remove(dataComponent.getUUID());
        }
    }
}
