package game.components;

import app.actors.EditorActor;
import app.editor.VertexSelector;

/**
 * Adapter that exposes the polygon component's live
 * {@code verticesPSH} array and its actor to
 * {@link app.editor.VertexSelector}.
 */
final class PolygonVerticesProvider extends VertexSelector {

    final ComponentRenderablePolygon component;
    final EditorActor actor;

    PolygonVerticesProvider(ComponentRenderablePolygon component, EditorActor actor) {
        this.component = component;
        this.actor = actor;
    }

    @Override
    public final float[] getVertices() {
        // Returns the definition's array itself, so selector edits land in it directly. It is null
        // after MappingModeListener2 resets the PSH.
        return this.component.mDefinitionPsh.verticesPSH;
    }

    @Override
    public final EditorActor getActor() {
        return this.actor;
    }
}
