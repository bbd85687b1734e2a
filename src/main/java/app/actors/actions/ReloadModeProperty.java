package app.actors.actions;

import app.editor.GenericSelectRow;
import axl.scenarios.ScenarioLoadMode;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** Selects the {@link ScenarioLoadMode} of an {@link ActionStagesReload}. */
final class ReloadModeProperty extends GenericSelectRow {
    /**
     * The action whose mode this row reads and writes.
     */
    final ActionStagesReload owner;

    /** @param table destination table for the row */
    /** @param skin UI skin */
    /** @param valueClass enum type */
    /** @param fieldName label text */
    ReloadModeProperty(ActionStagesReload owner, Table table, Skin skin, Class<?> valueClass, String fieldName) {
        // Set before super(...) so that any call to getDefaultValue() made while the superclass is
        // constructed finds a non-null owner.
        this.owner = owner;
        super(table, skin, valueClass, fieldName);
    }

    @Override
    public final Object getDefaultValue() {
        // The row starts from the owner's current mode.
        return owner.mode;
    }

    @Override
    public final void onSelected(Object value) {
        // A value that is not a ScenarioLoadMode throws here, before either the row or owner.mode
        // changes.
        ScenarioLoadMode selection = (ScenarioLoadMode) value;
        super.onSelected(selection);
        owner.mode = selection;
    }
}
