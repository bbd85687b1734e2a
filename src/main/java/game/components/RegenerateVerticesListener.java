/*
 * Rebuilds the polygon's PSH vertices when its control fires. It builds an outline from the
 * geometry component's vertices, passes the offset stored by AutoTraceOffsetEditor to it, converts
 * it to floats and stores the result.
 */
package game.components;

import geometry.utils.OutlinePolygon;
import axl.editor.terrain.TerrainCell;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Re-runs auto-trace on demand, baking the
 * current offset setting into the new outline.
 */
final class RegenerateVerticesListener extends ChangeListener {

    final ComponentRenderablePolygon component;
    final ComponentGeometry geometry;

    RegenerateVerticesListener(ComponentRenderablePolygon component, ComponentGeometry geometry) {
        this.component = component;
        this.geometry = geometry;
    }

    @Override
    public final void changed(ChangeEvent event, final Actor actor) {
        OutlinePolygon outline = new OutlinePolygon(this.geometry.getVertices());
        // The offset is read at click time, so slider changes matter only once this listener runs.
        outline.a(this.component.mEditor_PshAutoTraceOffset);
        TerrainCell.toFloats(outline);
        // clone() gives verticesPSH its own array, distinct from the one toFloats returned.
        this.component.mDefinitionPsh.verticesPSH = TerrainCell.toFloats(outline).clone();
    }
}
