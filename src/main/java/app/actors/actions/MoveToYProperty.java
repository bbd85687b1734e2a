package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Target Y coordinate {@link ClippedMoveToAction#endY} */
final class MoveToYProperty extends SliderField {
    /**
     * The action whose endY this slider edits.
     */
    final ClippedMoveToAction owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param fieldName row label */
    MoveToYProperty(ClippedMoveToAction owner, Table table, Skin skin, String fieldName) {
        // Set before super(...) so that getValue() calls made during superclass construction find
        // a non-null owner.
        this.owner = owner;
        // Range -100 to 100 in steps of 1.
        super(table, skin, fieldName, -100.0f, 100.0f, 1.00f);
    }

    @Override
    public final float getValue() {
        return owner.endY;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.endY = value;
    }
}
