/*
 * Shows the selected material in the manager's detail pane whenever the list selection changes.
 * The selection is read from the dialog's list, not from the event. The dialog detaches this
 * listener while it rebuilds the list, so filtering does not replace the editor.
 */
package app.editor;

import app.editor.io.MaterialOwner;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class MaterialSelectionListener extends ChangeListener {
    final MaterialManagerDialog owner;

    final ArrayList materials;

    final Skin skin;

    MaterialSelectionListener(MaterialManagerDialog owner, ArrayList materials, Skin skin) {
        this.owner = owner;
        this.materials = materials;
        this.skin = skin;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        owner.showMaterial((MaterialOwner) owner.materialList.getSelected(), skin);
    }
}
