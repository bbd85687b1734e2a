package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** {@link ClippedPlaySoundAction#v} volume {0…1}. */
final class VolumeProperty extends SliderField {
    /**
     * The action whose v value this slider edits.
     */
    final ClippedPlaySoundAction owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param fieldName row label */
    VolumeProperty(ClippedPlaySoundAction owner, Table table, Skin skin, String fieldName) {
        // Set before super(...) so that getValue() calls made during superclass construction find
        // a non-null owner.
        this.owner = owner;
        // Range 0 to 1 in steps of 0.01.
        super(table, skin, fieldName, 0.00f, 1.00f, 0.01f);
    }

    @Override
    public final float getValue() {
        return owner.v;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.v = value;
    }
}
