/*
 * Keeps the SoundMaterialManager's detail view in step with its material list. Each change event
 * passes the list's current selected index, together with the shared items list and skin, to
 * owner.showMaterial.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class ItemSelectListener extends ChangeListener {
    final SoundMaterialManager owner;
    final ArrayList items;
    final Skin skin;

    ItemSelectListener(SoundMaterialManager owner, ArrayList items, Skin skin) {
        super();
        this.owner = owner;
        this.items = items;
        this.skin = skin;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // The index may be -1 when the selection is cleared, and showMaterial receives it
        // unchanged.
        owner.showMaterial(owner.materialList.getSelectedIndex(), items, skin);
    }
}
