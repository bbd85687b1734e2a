package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Single duration slider bound to {@link ClippedDelayAction#setDuration(float)} */
final class ClippedDelayDurationProperty extends SliderField {
    /**
     * The action whose duration this slider edits.
     */
    final ClippedDelayAction owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param name row label */
    ClippedDelayDurationProperty(ClippedDelayAction owner, Table table, Skin skin, String name) {
        // Set before super(...) so that getValue() calls made during superclass construction find
        // a non-null owner.
        this.owner = owner;
        // Range 0 to 5 in steps of 0.1; zero is allowed.
        super(table, skin, name, 0.00f, 5.00f, 0.1f);
    }

    @Override
    public final float getValue() {
        return owner.getDuration();
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.setDuration(value);
    }
}
