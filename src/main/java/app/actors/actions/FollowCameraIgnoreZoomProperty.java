package app.actors.actions;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Checkbox bound to {@link ActorFollowCameraAction#ignoreCamZoom} */
final class FollowCameraIgnoreZoomProperty extends CheckBoxOption {
    /**
     * The action whose ignoreCamZoom flag this checkbox edits.
     */
    final ActorFollowCameraAction owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param fieldName label text */
    FollowCameraIgnoreZoomProperty(ActorFollowCameraAction owner, Table table, Skin skin, String fieldName) {
        // Set before super(...) so that readValue() calls made during superclass construction find
        // a non-null owner.
        this.owner = owner;
        super(table, skin, fieldName);
    }

    @Override
    public final void onToggle(boolean checked) {
        super.onToggle(checked);
        // Written after super.onToggle, so the owner flag follows every toggle.
        owner.ignoreCamZoom = checked;
    }

    @Override
    public final boolean readValue() {
        return owner.ignoreCamZoom;
    }
}
