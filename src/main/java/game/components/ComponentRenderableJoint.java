/*
 * Draws a stretched quad sprite linking its owner to the body at the other end of the owner's
 * first physics joint. act recomputes the sprite's midpoint, rotation and length from the two
 * actors' positions each frame. draw renders the sprite outside the normal batch. onLoadComponent
 * must run first, because it creates the sprite that act and draw use.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.GameApp;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.render.QuadSprite;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.utils.Array;

public class ComponentRenderableJoint extends RenderableComponent {
    transient QuadSprite mSprite3Patch;
    private transient float length = 2;

    @Override
    public void act(float delta, TweenActor tweener, SimulationStage stage) {
        super.act(delta, tweener, stage);
        // No body means no joints to follow yet.
        if (getOwner().getBody() == null) {
            return;
        }
        Array<JointEdge> jointList = getOwner().getBody().getJointList();
        if (jointList.size > 0) {
            // Only the first joint is followed, whatever other joints the body has.
            Body body = jointList.get(0).other;
            if (body.getUserData() instanceof EditorActor) {
                EditorActor otherActor = (EditorActor) body.getUserData();

                Vector2 lineMidpoint = new Vector2();
                GeometryUtils2.midpoint(lineMidpoint, new Vector2(getOwner().getX(), getOwner().getY()), new Vector2(otherActor.getX(), otherActor.getY()));
                // Adds 90 to the angle from the owner to the other actor, turning the sprite to
                // lie along the line between them.
                float angle = 90 + GeometryUtils2.angleBetween(new Vector2(getOwner().getX(), getOwner().getY()), new Vector2(otherActor.getX(), otherActor.getY()));
                float length = new Vector2(getOwner().getX(), getOwner().getY()).dst(new Vector2(otherActor.getX(), otherActor.getY()));

                // Rebuilt from scratch every frame, so the sprite follows both actors as they
                // move.
                mSprite3Patch.reset();
                mSprite3Patch.setOffset(length);
                mSprite3Patch.setPosition(lineMidpoint.x, lineMidpoint.y);
                mSprite3Patch.cellHeight = 16;
                mSprite3Patch.setRotation(angle);
            }
        }
    }

    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        return new Array<>();
    }

    @Override
    public void draw(RenderContext renderContext, float parentAlpha, ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera) {
        super.draw(renderContext, parentAlpha, shapeRenderer, batch, camera);
        // The shared batch is flushed and ended before the sprite draws with its own rendering,
        // then restored afterwards.
        GameApp.endBatchAndFlush(renderContext, batch);
        if (getOwner().getBody() != null) {
            float pixelsPerMeter = getOwner().getStage().pixelsPerMeter;
            getOwner();
            mSprite3Patch.draw(mDefinitionRenderOptionsAttachment, renderContext);
        }
        GameApp.endBatchAndFlushAfter(renderContext, batch);
    }

    @Override
    public boolean onLoadComponent(EditorActor actor, SimulationStage stage, boolean test, ExplosionSaveable explosionUserDatas, _BrushItem _brush, Savefile savefile) {
        boolean loaded = super.onLoadComponent(actor, stage, test, explosionUserDatas, _brush, savefile);
        // Builds the sprite from the material's atlas region. The material and its texture must be
        // set, or this throws.
        AtlasRegion ar = GameApp.instance.assets.getRegion(mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getFilename(), mDefinitionRenderOptionsAttachment.getMaterial());
        mSprite3Patch = new QuadSprite(ar);
        return loaded;
    }

    @Override
    public void releaseHandles() {
        super.releaseHandles();
        mSprite3Patch = null;
    }
}
