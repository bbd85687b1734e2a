/*
 * Toggles the global sound mute state through SoundManager each time the attached control fires;
 * the stored menu is not read.
 */
package app.editor;

import axl.managers.SoundManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RefreshListener extends ChangeListener {
    final MainMenu menu;

    RefreshListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        SoundManager.toggleMute();
    }
}
