package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Vertical amount {@link ClippedMoveByAction#amountY} */
final class MoveByYProperty extends SliderField {
    /**
     * The action whose amountY this slider edits.
     */
    final ClippedMoveByAction owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param fieldName row label */
    MoveByYProperty(ClippedMoveByAction owner, Table table, Skin skin, String fieldName) {
        // Set before super(...) so that getValue() calls made during superclass construction find
        // a non-null owner.
        this.owner = owner;
        // Range -100 to 100 in steps of 5.
        super(table, skin, fieldName, -100.0f, 100.0f, 5.00f);
    }

    @Override
    public final float getValue() {
        return owner.amountY;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.amountY = value;
    }
}
