/*
 * Editor checkbox bound to the "Cut on explosion" custom value of the ball's component, keyed by
 * mBallType. Toggling stores the state, and reading falls back to true when nothing has been
 * stored.
 */
package gamelogic.editortools;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CutOnExplosionProperty extends CheckBoxOption {

    final ExplosiveBallLogic logic;

    CutOnExplosionProperty(ExplosiveBallLogic explosiveBallLogic, Table table, Skin skin, String label) {
        this.logic = explosiveBallLogic;
        super(table, skin, label);
    }

    @Override
    public final void onToggle(final boolean checked) {
        super.onToggle(checked);
        // The key string must equal the one ExplosiveBallLogic.onDestroyBody reads, or the
        // explosion would never see the stored value.
        this.logic.pComponent.setCustomValue("Cut on explosion", logic.pComponent.mBallType, checked);
    }

    @Override
    public final boolean readValue() {
        return this.logic.pComponent.getCustomValue("Cut on explosion", logic.pComponent.mBallType, true);
    }
}
