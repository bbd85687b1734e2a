/*
 * Pair of sliders editing a render definition's offsetX and offsetY, each between -100 and 100 in
 * 0.01 steps. Each setter updates the base widget first, then writes the field and marks the
 * definition dirty. The getters read straight from the definition, so the sliders always reflect
 * its stored values.
 */
package app.editor.io;

import app.editor.DualSliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class OffsetField extends DualSliderField {
    final DefinitionRender render;

    OffsetField(DefinitionRender definitionRender, Table table, Skin skin, String str, String str2, String str3) {
        this.render = definitionRender;
        super(table, skin, str, str2, str3, -100.0f, 100.0f, 0.01f);
    }

    @Override
    public final float getFirstValue() {
        return this.render.offsetX;
    }

    @Override
    public final void setFirstValue(float f) {
        super.setFirstValue(f);
        this.render.offsetX = f;
        this.render.dirty = true;
    }

    @Override
    public final float getSecondValue() {
        return this.render.offsetY;
    }

    @Override
    public final void setSecondValue(float f) {
        super.setSecondValue(f);
        this.render.offsetY = f;
        this.render.dirty = true;
    }
}
