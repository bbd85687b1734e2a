/*
 * Plays a sprite-sheet animation for its owner actor. onLoadComponent slices the material's atlas
 * region into a rows × cols grid of equal frames and builds a looping Animation. draw advances
 * stateTime by the frame delta and renders the current frame centred on the owner. Drawing is
 * skipped until a successful load has produced the animation.
 */
package game.components;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionAnimation;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentRenderableAnimation extends RenderableComponent {
    DefinitionAnimation mDefinitionAnimation = new DefinitionAnimation();
    private transient Animation<TextureRegion> walkAnimation;
    private transient float stateTime;
    private transient TextureRegion currentFrame;
    private transient TextureRegion[] walkFrames;
    private transient AtlasRegion atlasRegionOrg;
    /**
     * Kept only so releaseHandles can drop the sliced grid.
     */
    private transient TextureRegion[][] frameGrid;//to release

    /**
     * Frame size is integer division of the region size by the grid. For example, a 256×128 region
     * with 4 cols and 2 rows gives 64×64 frames. A zero cols or rows value throws inside the try
     * and is only printed. In that case and in the zero-size case, walkAnimation keeps its
     * previous value.
     */
    private void recreateAnim() {
        try {
            int tileSetCol = mDefinitionAnimation.cols;
            int tileSetRow = mDefinitionAnimation.rows;
            walkFrames = new TextureRegion[tileSetCol * tileSetRow];
            atlasRegionOrg = GameApp.instance.assets.getRegion(mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getFilename(), mDefinitionRenderOptionsAttachment.getMaterial());
            // Copies the region at its original width and height, which the copy then reports as
            // its packed size for the split below.
            AtlasRegion atlasRegion = new AtlasRegion(atlasRegionOrg.getTexture(), atlasRegionOrg.getRegionX(), atlasRegionOrg.getRegionY(), atlasRegionOrg.originalWidth, atlasRegionOrg.originalHeight);

            int sizeX = atlasRegion.packedWidth / tileSetCol;
            int sizeY = atlasRegion.packedHeight / tileSetRow;

            if (sizeX == 0 || sizeY == 0) {
                if (ClippedApp.warnIfNotLoaded)
                    StageEditor.instance.showError("There must be some regions in material and material must have tiles.");
                return;
            } else {
                frameGrid = atlasRegion.split(sizeX, sizeY);
            }
            //regions
            int index = 0;
            // Frames are stored row by row, so frame index = row × cols + col. For example, in a
            // 2×3 grid, row 1 col 0 becomes frame 3.
            for (int i = 0; i < tileSetRow; i++) {
                for (int j = 0; j < tileSetCol; j++) {
                    TextureRegion region = frameGrid[i][j];
                    region.setRegion(region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
                    walkFrames[index++] = region;
                }
            }

            if (walkAnimation != null) {
                walkAnimation = null;
            }
            walkAnimation = new Animation(mDefinitionAnimation.frameDuration, walkFrames);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Array<Class<? extends DefinitionComponent>> checkRequirements() {
        return null;
    }

    @Override
    public void draw(RenderContext renderContext, float parentAlpha, ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera) {
        super.draw(renderContext, parentAlpha, shapeRenderer, batch, camera);

        // The batch is opened for this component's drawing and closed again at the end of the
        // method.
        ClippedApp.beginBatchAndFlush(renderContext, batch);
        // Blending follows the render options each frame, because the shared batch may have been
        // left in either state.
        if (mDefinitionRenderOptionsAttachment.blendingEnabled) {
            if (!batch.isBlendingEnabled()) {
                batch.enableBlending();
            }
            batch.setBlendFunction(mDefinitionRenderOptionsAttachment.mBlendSrcFunc, mDefinitionRenderOptionsAttachment.mBlendDstFunc);
        } else if (batch.isBlendingEnabled())
            batch.disableBlending();

        stateTime += Gdx.graphics.getDeltaTime();

        if (walkAnimation != null) {
            // true loops the animation, so stateTime can grow without bound.
            currentFrame = walkAnimation.getKeyFrame(stateTime, true);

            if (currentFrame != null) {
                float scaleX = mDefinitionRenderOptionsAttachment.mScaleX * getOwner().getScaleX();
                float scaleY = mDefinitionRenderOptionsAttachment.mScaleY * getOwner().getScaleY();
                float startx = getOwner().getX() + mDefinitionRenderOptionsAttachment.offsetX;
                float startY = getOwner().getY() + mDefinitionRenderOptionsAttachment.offsetY;
                float sizeXNew = mDefinitionAnimation.w;
                float sizeYNew = mDefinitionAnimation.h;

                // The origin is (0,0), so scaling grows from the lower-left corner. Subtracting
                // half the scaled size recentres the frame on the owner. For example, w=64, scale
                // 2 and owner x=100 give a start of 36 and a drawn span of 36..164, centred at
                // 100. The drawn size comes from the definition's w/h, not from the frame's pixel
                // size.
                batch.draw(currentFrame,
                        startx - scaleX * sizeXNew / 2f, startY - scaleY * sizeYNew / 2f,
                        0,
                        0,
                        sizeXNew,
                        sizeYNew,
                        scaleX,
                        scaleY,
                        0);
            }
        }
        ClippedApp.endBatchAndFlushAfter(renderContext, batch);
    }

    @Override
    public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor actor) {
        super.onCreateComponentUI(table, skin, actor);
        mDefinitionAnimation.onCreateUI(table, skin, false);
    }

    @Override
    public boolean onLoadComponent(EditorActor actor, SimulationStage stage, boolean test, ExplosionSaveable explosionUserDatas, _BrushItem _brush, Savefile savefile) {
        super.onLoadComponent(actor, stage, test, explosionUserDatas, _brush, savefile);
        recreateAnim();
        // Restarts playback from the first frame on each load.
        stateTime = 0;
        return true;
    }

    @Override
    public void releaseHandles() {
        super.releaseHandles();
        frameGrid = null;
        walkFrames = null;
        walkAnimation = null;
        currentFrame = null;
        atlasRegionOrg = null;
    }
}
