package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** {@link ClippedPlaySoundAction#pn} pan {-1…1}. */
final class PanProperty extends SliderField {
    /**
     * The action whose pn value this slider edits.
     */
    final ClippedPlaySoundAction owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param fieldName row label */
    PanProperty(ClippedPlaySoundAction owner, Table table, Skin skin, String fieldName) {
        // Set before super(...) so that getValue() calls made during superclass construction find
        // a non-null owner.
        this.owner = owner;
        // Range -1 to 1 in steps of 0.01; 0 is the middle.
        super(table, skin, fieldName, -1.00f, 1.00f, 0.01f);
    }

    @Override
    public final float getValue() {
        return owner.pn;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.pn = value;
    }
}
