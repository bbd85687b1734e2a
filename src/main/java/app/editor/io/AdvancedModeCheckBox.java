/*
 * Check box that reads and writes the advanced mode flag of a render definition.
 */
package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AdvancedModeCheckBox extends CheckBoxOption {
    final DefinitionRender render;

    AdvancedModeCheckBox(DefinitionRender definitionRender, Table table, Skin skin, String str) {
        // Assigned before super(...) so any override the superclass constructor calls already sees
        // the definition.
        this.render = definitionRender;
        super(table, skin, str);
    }

    @Override
    public final void onToggle(boolean z) {
        // The base toggle runs first; the flag is then stored and the definition marked dirty.
        super.onToggle(z);
        this.render.advancedMode = z;
        this.render.dirty = true;
    }

    @Override
    public final boolean readValue() {
        return this.render.advancedMode;
    }
}
