/*
 * Handles a change event from a SoundMaterialManager control by saving the whole project through
 * the app's world and then hiding that manager.
 */
package app.editor;

import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ApplyAndHideListener extends ChangeListener {
    final SoundMaterialManager owner;

    ApplyAndHideListener(SoundMaterialManager owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // Saving runs before hiding, so the project is written even though the manager then
        // closes.
        GameApp.instance.world.saveProject();
        owner.hide();
    }
}
