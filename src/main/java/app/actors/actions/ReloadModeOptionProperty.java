/*
 * Shows a selection row of ScenarioLoadMode values and keeps the owning ActionStagesReload's mode
 * field in step with it.
 */
package app.actors.actions;

import app.editor.GenericSelectRow;
import axl.scenarios.ScenarioLoadMode;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Selects the {@link ScenarioLoadMode} of an {@link ActionStagesReload}. */
final class ReloadModeOptionProperty extends GenericSelectRow {
    final ActionStagesReload owner;

    ReloadModeOptionProperty(ActionStagesReload owner, Table table, Skin skin, Class<?> valueClass, String fieldName) {
        this.owner = owner;
        super(table, skin, valueClass, fieldName);
    }

    @Override
    public final Object getDefaultValue() {
        // The row starts on whatever mode the action holds now.
        return owner.mode;
    }

    @Override
    public final void onSelected(Object value) {
        // The cast throws ClassCastException if the row hands over any type other than
        // ScenarioLoadMode.
        ScenarioLoadMode selection = (ScenarioLoadMode) value;
        super.onSelected(selection);
        // Written only after the base row has handled the selection.
        owner.mode = selection;
    }
}
