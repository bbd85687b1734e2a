/*
 * Opens a CreateMaterialDialog on the SoundMaterialManager's stage whenever its control changes.
 * The dialog writes back through this listener's fields: it appends to items and sets owner.dirty.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class CreateMaterialListener2 extends ChangeListener {
    final SoundMaterialManager owner;
    final Skin skin;
    /**
     * Raw list shared with the dialog; each confirmed material is appended here.
     */
    final ArrayList items;

    CreateMaterialListener2(SoundMaterialManager owner, Skin skin, ArrayList items) {
        super();
        this.owner = owner;
        this.skin = skin;
        this.items = items;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        new CreateMaterialDialog(this, "Create material", skin, "material ID")
                .show(owner.getStage());
    }
}
