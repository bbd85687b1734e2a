/*
 * Opens a name prompt on the material manager's stage when the create button is pressed. The
 * prompt is given this listener, through which it adds the new material to the shared list and
 * marks the dialog dirty so the next act refreshes the list.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class CreateMaterialListener extends ChangeListener {
    final MaterialManagerDialog owner;

    final Skin skin;

    final ArrayList materials;

    CreateMaterialListener(MaterialManagerDialog owner, Skin skin, ArrayList materials) {
        this.owner = owner;
        this.skin = skin;
        this.materials = materials;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        new MaterialNameDialog(this, "Create material", skin, "material ID").show(owner.getStage());
    }
}
