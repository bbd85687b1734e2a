package app.actors.actions;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Checkbox bound to {@link ActionScenarioSwitch#useCurrentStateContext}.
 */
final class UseCurrentStateProperty extends CheckBoxOption {
    /**
     * The action whose useCurrentStateContext flag this checkbox reads and writes.
     */
    final ActionScenarioSwitch owner;

    /** @param table destination layout table */
    /** @param skin UI skin */
    /** @param name label text */
    UseCurrentStateProperty(ActionScenarioSwitch owner, Table table, Skin skin, String name) {
        // Set before super(...) so that any call to readValue() made while the superclass is
        // constructed finds a non-null owner.
        this.owner = owner;
        super(table, skin, name);
    }

    @Override
    public final void onToggle(final boolean checked) {
        super.onToggle(checked);
        // Written after super.onToggle, so the owner flag follows every toggle.
        owner.useCurrentStateContext = checked;
    }

    @Override
    public final boolean readValue() {
        return owner.useCurrentStateContext;
    }
}
