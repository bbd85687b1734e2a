/*
 * Check box bound directly to a render definition's mRenderEnabled flag. Its checked state is read
 * from the flag, and each change is written back with no other effect.
 */
package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RenderEnabledCheckBox extends CheckBoxRow {
    final DefinitionRender render;

    RenderEnabledCheckBox(DefinitionRender definitionRender, Table table, Skin skin, String str) {
        this.render = definitionRender;
        super(table, skin, str);
    }

    @Override
    public final void onCheckedChanged(boolean z) {
        this.render.mRenderEnabled = z;
    }

    @Override
    public final boolean isChecked() {
        return this.render.mRenderEnabled;
    }
}
