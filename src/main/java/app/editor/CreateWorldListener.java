/*
 * Opens a text-input dialog titled "Create World" on the WorldManagerDialog's stage. The dialog
 * reaches this listener's worlds and owner fields to add the item and request a refresh.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class CreateWorldListener extends ChangeListener {
    final WorldManagerDialog owner;
    final Skin skin;
    /**
     * The project's own mWorlds list, as passed in by WorldManagerDialog, so additions change the
     * project directly.
     */
    final ArrayList worlds;

    CreateWorldListener(WorldManagerDialog owner, Skin skin, ArrayList worlds) {
        super();
        this.owner = owner;
        this.skin = skin;
        this.worlds = worlds;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new CreateWorldDialog(this, "Create World", skin, "name")
                .show(owner.getStage());
    }
}
