package game.components;

import app.actors.EditorActor;
import app.editor.VertexSelector;

/**
 * Exposes mDefinitionPsh.verticesPSH and the actor
 * of the min polygon component to the selector.
 */
final class PolygonMinVerticesProvider extends VertexSelector {

    final ComponentRenderablePolygonMin component;
    final EditorActor actor;

    PolygonMinVerticesProvider(ComponentRenderablePolygonMin component, EditorActor actor) {
        this.component = component;
        this.actor = actor;
    }

    @Override
    public final float[] getVertices() {
        // Returns the live array reference, so selector edits change the definition directly. It
        // may be null.
        return this.component.mDefinitionPsh.verticesPSH;
    }

    @Override
    public final EditorActor getActor() {
        return this.actor;
    }
}
