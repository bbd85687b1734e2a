/*
 * Slider for the render definition's mTextureRotation, from -360 to 360 in steps of 1. Each value
 * is passed to the base slider, stored, and the definition marked dirty.
 */
package app.editor.io;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TextureRotationField extends SliderField {
    final DefinitionRender render;

    TextureRotationField(DefinitionRender definitionRender, Table table, Skin skin, String str) {
        this.render = definitionRender;
        super(table, skin, str, -360.0f, 360.0f, 1.0f);
    }

    @Override
    public final float getValue() {
        return this.render.mTextureRotation;
    }

    @Override
    public final void setValue(float f) {
        super.setValue(f);
        this.render.mTextureRotation = f;
        this.render.dirty = true;
    }
}
