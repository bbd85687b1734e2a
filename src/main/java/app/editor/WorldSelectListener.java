/*
 * Forwards each selection change in the WorldManagerDialog's list to showWorld, passing the
 * selected index, the world list given at construction and the skin.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class WorldSelectListener extends ChangeListener {
    final WorldManagerDialog owner;
    final ArrayList worlds;
    final Skin skin;

    WorldSelectListener(WorldManagerDialog owner, ArrayList worlds, Skin skin) {
        super();
        this.owner = owner;
        this.worlds = worlds;
        this.skin = skin;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The index comes from the list widget but is used on worlds, so both must list the worlds
        // in the same order.
        owner.showWorld(owner.worldList.getSelectedIndex(), worlds, skin);
    }
}
