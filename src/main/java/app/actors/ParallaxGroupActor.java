/*
 * A group actor that can shift its children against the camera to fake depth, and whose bounds
 * grow to cover its children. attachToStage makes sure a "parallaxEffect" definition exists,
 * creating the property holder and a default definition if needed, and keeps it before attaching
 * and recomputing bounds. drawChildren reads that kept definition, so attachToStage must run
 * before the first draw. While drawing, the group moves by the parallax offset and moves back
 * afterwards, so its stored position is the same from frame to frame.
 */
package app.actors;

import app.editor.io.DefinitionParallaxGroupOffset;
import app.editor.io.ExplosionSaveable;
import app.properties.PropertyHolder;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import toxi.geom.Rect;

public final class ParallaxGroupActor extends ActorGroup {

    //----------------------
    // VARIABLES

    transient DefinitionParallaxGroupOffset parallaxOffset;

    //----------------------
    // CONSTRUCTION

    public ParallaxGroupActor() {
        super();
    }

    public ParallaxGroupActor(ExplosionSaveable explosion, float x, float y) {
        super(explosion, x,y);
    }

    @Override
    public final void updateActions(float actionTime) {
        super.updateActions(actionTime);
    }

    @Override
    protected final void drawChildren(RenderContext ctx, float parentTransform, ShapeRenderer sr, SpriteBatch batch, PolygonSpriteBatch ppb) {

        // parallaxOffset is only set by attachToStage; drawing before attach dereferences null.
        if (parallaxOffset.parallaxEnabled) {
            //camera pos
            final float camX = getStage().getViewport().getCamera().position.x;
            final float camY = getStage().getViewport().getCamera().position.y;
            final float bposX = positionX - camX;
            final float bposY = positionY - camY;
            //  move explosion back, offsetting the camera pos * ratios
            final float ratioX = parallaxOffset.maxDstX, trafoX = parallaxOffset.ratioX;
            final float ratioY = parallaxOffset.maxDstY, trafoY = parallaxOffset.ratioY;
            // The offset is (group position minus camera position) divided by maxDst and
            // multiplied by ratio; for example group x 500, camera x 300, maxDstX 100 and ratioX
            // 0.5 give 200 / 100 * 0.5 = 1, so the group is drawn one unit to the left. A maxDst
            // of zero gives an infinite or NaN offset under float division.
            final float offsetX = bposX / ratioX * trafoX;
            final float offsetY = bposY / ratioY * trafoY;
            // The move happens before computeTransform so the transform picks up the shifted
            // position.
            moveBy(-offsetX, -offsetY);
            if (this.transformChildren) {
                applyTransform(ctx, computeTransform());
            }
            super.drawChildren(ctx, parentTransform, sr, batch, ppb);
            if (this.transformChildren) {
                beginGroupClip(ctx);
            }
            // The opposite move undoes the shift, so the offset does not build up over frames.
            moveBy(offsetX, offsetY);
        } else {
            if (this.transformChildren) {
                applyTransform(ctx, computeTransform());
            }
            super.drawChildren(ctx, parentTransform, sr, batch, ppb);
            if (this.transformChildren) {
                beginGroupClip(ctx);
            }
        }
    }

    @Override
    public final void attachToStage(SimulationStage stage) {
        if (saveData.getProperties() == null) {
            saveData.setProperties(new PropertyHolder());
        }
        if (!saveData.getProperties().containsKey("parallaxEffect")) {
            saveData.getProperties().setDefinition("parallaxEffect", new DefinitionParallaxGroupOffset());
        }
        // drawChildren reads this field on every frame instead of looking the definition up again.
        this.parallaxOffset = ((DefinitionParallaxGroupOffset) saveData.getProperties().getDefinition("parallaxEffect"));
        super.attachToStage(stage);
        // Bounds are recomputed after the base attach, using the children present at that point.
        this.setBounds(getBounds(), true);
    }

    @Override
    public final void drawEditorGizmo(ShapeRenderer sr, SimulationStage stage) {
        super.drawEditorGizmo(sr, stage);
    }

    @Override
    public final void buildProperties(final Table parentPropertyTable, final Skin skin) {
        super.buildProperties(parentPropertyTable, skin);
    }

    //grows the bounds so that they enclose all children
    @Override
    public final void setBounds(Rect b, boolean withChildren) {
        super.setBounds(b, withChildren);

        final float src_x = getBounds().x;
        final float src_y = getBounds().y;
        final float src_width = getBounds().width;
        final float src_height = getBounds().height;

        float xm = src_x;
        float ym = src_y;
        float xx = src_x + src_width;
        float yx = src_y + src_height;

        // Each child's bounds are offset by the child's position; for example own bounds
        // (0,0,10,10) and a child at (8,0) with bounds (0,0,5,5) give a right edge of max(10, 13)
        // = 13, so width becomes 13. With no children, the bounds stay as the base setBounds left
        // them.
        for (EditorActor a : getChildren()) {
            final float ax = a.getBounds().x + a.positionX;
            final float ay = a.getBounds().y + a.positionY;
            final float awidth = a.getBounds().width;
            final float aheight = a.getBounds().height;
            xm = Math.min(xm, ax);
            ym = Math.min(ym, ay);
            xx = Math.max(xx, ax + awidth);
            yx = Math.max(yx, ay + aheight);
        }
        getBounds().x = xm;
        getBounds().y = ym;
        getBounds().width = xx - xm;
        getBounds().height = yx - ym;
    }

    @Override
    public final void drawCustom(RenderContext ctx, float parentTransform, ShapeRenderer sr, SpriteBatch batch, PolygonSpriteBatch ppb) {
        if (this.transformChildren) {
            applyTransform(ctx, computeTransform());
        }
        super.drawCustom(ctx, parentTransform, sr, batch, ppb);
        if (this.transformChildren) {
            beginGroupClip(ctx);
        }
    }

}
