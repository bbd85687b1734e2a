/*
 * Ending stage that plays the bee's spine animation over looping music. resetSimulation loads the
 * animation and queues "end1" once, then "end2" looping, with one-second mixes between them.
 * onResize fetches and starts the music. Each update moves and advances the animation and keeps
 * the music 0.3 below the sound volume. drawScene draws the skeleton after the sprite batch, and
 * dispose stops the music that onResize set.
 */
package gamelogic.ouch;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.ClippedFileType;
import app.editor.io.Savefile;
import axl.managers.SoundManager;
import app.render.DebugDrawer;
import app.render.RenderContext;
import app.spine.SpineAnimation;
import axl.stages.SavefileStage;

import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;

public final class EndingScreen extends SavefileStage {
    public SpineAnimation bondiActor;
    private Music music;

    public EndingScreen(Savefile paramSavefile) {
        super(paramSavefile);
    }

    @Override
    public final void updateAndDebugDraw(float paramFloat, SpriteBatch paramSpriteBatch, RenderContext paramRenderContext, ShapeRenderer paramShapeRenderer, BitmapFont paramBitmapFont, DebugDrawer paramDebugDrawer) {
        super.updateAndDebugDraw(paramFloat, paramSpriteBatch, paramRenderContext, paramShapeRenderer, paramBitmapFont, paramDebugDrawer);
        if (this.bondiActor != null) {
            // Centred in the project's base world width, 70 units below the origin.
            this.bondiActor.setPosition(ProjectManager.currentProject.baseMaxWorldWidth / 2.0F, -70.0F);
            this.bondiActor.update(paramFloat);
        }
        if (this.music != null)
            this.music.setVolume(MathUtils.clamp(SoundManager.getVolume() - 0.3F, 0.0F, 1.0F));
    }

    @Override
    public final void resetSimulation(Savefile paramSavefile) {
        super.resetSimulation(paramSavefile);
        this.bondiActor = ClippedApp.instance.auxiliaryResource.obtainAnimation("bondi.pszczola.end", false);
        // Mixes in both directions blend over one second whenever the two animations hand over.
        this.bondiActor.animationState.getData().setMix("end1", "end2", 1.0F);
        this.bondiActor.animationState.getData().setMix("end2", "end1", 1.0F);
        this.bondiActor.setScale(0.8F);
        // Clearing first makes "end1" the first entry on track 0, followed by "end2" looping with
        // no delay.
        this.bondiActor.animationState.clearTracks();
        this.bondiActor.animationState.addAnimation(0, "end1", false, 0.0F);
        this.bondiActor.animationState.addAnimation(0, "end2", true, 0.0F);
    }

    @Override
    public final void drawScene(SpriteBatch paramSpriteBatch, PolygonSpriteBatch paramPolygonSpriteBatch) {
        super.drawScene(paramSpriteBatch, paramPolygonSpriteBatch);
        // Ending the sprite batch first puts the scene's sprites beneath the skeleton drawn by the
        // polygon batch.
        GameApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
        GameApp.instance.polygonBatch.begin();
        this.bondiActor.draw(GameApp.instance.polygonBatch, ClippedApp.instance.skeletonRenderer);
        GameApp.instance.polygonBatch.end();
    }

    @Override
    public final void dispose() {
        super.dispose();
        this.bondiActor = null;
        this.music.stop();
        this.music = null;
    }

    @Override
    public final void onResize() {
        super.onResize();
        // Each resize fetches the asset again and restarts playback.
        this.music = ClippedApp.instance.assets.get(ProjectManager.getTypeDirectory(ClippedFileType.mfx).child("screamer1e.mp3").path(), Music.class);
        // Starts just above the sound volume; the next update lowers it by 0.3.
        this.music.setVolume(SoundManager.getVolume() + 1.0E-004F);
        // An exception from play or setLooping is caught and ignored, and the screen carries on
        // without music.
        try {
            this.music.play();
            this.music.setLooping(true);
        } catch (Exception localException) {
        }
    }

    @Override
    public final boolean touchUp(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
        return super.touchUp(paramInt1, paramInt2, paramInt3, paramInt4);
    }
}
