/*
 * Stores the palette box's selected index in the static selectedPaletteIndex that the rebuild
 * listener reads.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class PaletteChangeListener extends ChangeListener {
    final ColorPaletteRow owner;

    PaletteChangeListener(ColorPaletteRow owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        ColorPaletteRow.selectedPaletteIndex = owner.paletteBox.getSelectedIndex();
    }
}
