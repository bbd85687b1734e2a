/*
 * Copies the soft-body type select box's index into the soft body definition on each change. No
 * dirty flag is raised and the body is not re-applied.
 */
package game.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Copies the selected soft-body type index into
 * mDefinitionSoftBody.softbody_type when the combo
 * changes. */
final class SoftBodyTypeListener extends ChangeListener {
    final ComponentPhysicsSoftBody component;
    final SelectBox selectBox;

    SoftBodyTypeListener(ComponentPhysicsSoftBody component, SelectBox selectBox) {
        this.component = component;
        this.selectBox = selectBox;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        // libGDX's SelectBox returns −1 when nothing is selected, and that value is stored as it
        // is.
        this.component.mDefinitionSoftBody.softbody_type = this.selectBox.getSelectedIndex();
    }
}
