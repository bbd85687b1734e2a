/*
 * Stores the polygon's auto-trace offset from a slider over −20 to 20 in steps of 0.1; no tracing
 * happens here.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Inflate or deflate the new trace.
 */
final class AutoTraceOffsetEditor extends SliderField {

    final ComponentRenderablePolygon component;

    AutoTraceOffsetEditor(ComponentRenderablePolygon component, Table target, Skin skin, String propName) {
        this.component = component;
        super(target, skin, propName, -20f, 20f, 0.1f);
    }

    @Override
    public final float getValue() {
        return this.component.mEditor_PshAutoTraceOffset;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        // Only the field changes, with no rebuild or dirty flag; RegenerateVerticesListener reads
        // this value when it next runs.
        this.component.mEditor_PshAutoTraceOffset = value;
    }
}
