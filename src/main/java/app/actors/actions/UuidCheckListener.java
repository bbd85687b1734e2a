/*
 * Checkbox handler for a saved UUID that has no matching component on the actor: checking adds the
 * UUID to the owner's customUUIDS and unchecking removes it.
 */
package app.actors.actions;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class UuidCheckListener extends ChangeListener {
    final ClippedTweenComponentExecuteAction owner;
    final CheckBox chkbox;
    final String item;

    UuidCheckListener(ClippedTweenComponentExecuteAction clippedTweenComponentExecuteAction, CheckBox chkbox, String item) {
        owner = clippedTweenComponentExecuteAction;
        this.chkbox = chkbox;
        this.item = item;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if (chkbox.isChecked()) {
            // The box starts checked with the UUID already listed, so the first change is an
            // uncheck.
            owner.customUUIDS.add(item);
        } else {
            owner.customUUIDS.remove(item);
        }
    }
}
