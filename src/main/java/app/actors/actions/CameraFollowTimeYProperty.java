package app.actors.actions;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Exposes {@link CameraFollowActorAction#timeToTargetY} to the property editor */
final class CameraFollowTimeYProperty extends SliderField {
    /**
     * The action whose timeToTargetY this slider edits.
     */
    final CameraFollowActorAction owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param fieldName label text */
    CameraFollowTimeYProperty(CameraFollowActorAction owner, Table table, Skin skin, String fieldName) {
        // Set before super(...) so that getValue() calls made during superclass construction find
        // a non-null owner.
        this.owner = owner;
        // Range 0.01 to 2.00 in steps of 0.1, so zero is never a slider value.
        super(table, skin, fieldName, 0.01f, 2.00f, 0.1f);
    }

    @Override
    public final float getValue() {
        return owner.timeToTargetY;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        owner.timeToTargetY = value;
    }
}
