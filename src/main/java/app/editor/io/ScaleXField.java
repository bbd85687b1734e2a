/*
 * Slider for the render definition's mScaleX, from -2 to 2 in 0.01 steps, so negative scales can
 * be set. Each value updates the base slider, then the definition.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScaleXField extends SliderField {
    final DefinitionRender render;

    ScaleXField(DefinitionRender definitionRender, Table table, Skin skin, String str) {
        this.render = definitionRender;
        super(table, skin, str, -2.0f, 2.0f, 0.01f);
    }

    @Override
    public final float getValue() {
        return this.render.mScaleX;
    }

    @Override
    public final void setValue(float f) {
        super.setValue(f);
        this.render.mScaleX = f;
    }
}
