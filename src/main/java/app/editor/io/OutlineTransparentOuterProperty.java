/*
 * A checkbox bound to the outline's transparent_outer flag. readValue supplies the current state
 * from the outline, and onToggle runs the superclass handling before storing the new state, so the
 * outline always holds the last toggled value.
 */
package app.editor.io;

import app.editor.CheckBoxOption;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class OutlineTransparentOuterProperty extends CheckBoxOption {
    final DefinitionOutline outline;

    OutlineTransparentOuterProperty(DefinitionOutline outline, Table contentTable, Skin s, String title) {
        this.outline = outline;
        super(contentTable, s, title);
    }

    @Override
    public void onToggle(boolean value) {
        super.onToggle(value);
        outline.transparent_outer = value;
    }

    @Override
    public boolean readValue() {
        return outline.transparent_outer;
    }
}
