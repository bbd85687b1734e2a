/*
 * An empty rendering component: it has no requirements, inherits drawing unchanged and shows only
 * a divider in the editor.
 */
package game.components;

import app.actors.EditorActor;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import app.editor.io.DefinitionComponent;
import app.render.RenderContext;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentRenderBase extends DefinitionComponent {
    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        return null;
    }

    @Override
    public void draw(RenderContext renderContext, float parentAlpha, ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera) {
        super.draw(renderContext, parentAlpha, shapeRenderer, batch, camera);
    }

    @Override
    public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor actor) {
        new LabeledDivider("componentrend", table, skin);
    }
}
