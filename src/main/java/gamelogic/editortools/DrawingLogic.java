/*
 * Ball actor drawn through a PolygonMeshRenderer attachment. drawInPolyBatch refreshes
 * mBodyPositionVector from the body, ends the sprite batch and flushes it, and then draws the
 * attachment with the stage camera and pixels-per-meter scale. dispose releases the attachment.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import axl.ball.BallActor;
import axl.actors.attachments.PolygonMeshRenderer;
import app.core.ClippedApp;
import app.core.GameApp;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.esotericsoftware.spine.SkeletonRenderer;

public class DrawingLogic extends BallActor {

    public DrawingLogic() {
        super();
    }

    public DrawingLogic(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
        super(fixture, body, owner, type, stage);
    }


    /**
     * Both drawInPolyBatch and dispose dereference this field, so it must be set before either one
     * runs.
     */
    private PolygonMeshRenderer attachment;

    private float scale = 30.0F;
    private float speed = 6.0F;
    private int count = 10;


    @Override
    public void actSensorable(float delta, SimulationStage stage)
    {
        super.actSensorable(delta, stage);


    }



    @Override
    public void dispose() {
        attachment.dispose();
    }

    @Override
    public void drawInPolyBatch(SpriteBatch batch, SkeletonRenderer renderer, PolygonSpriteBatch polyBatch, SimulationStage stage) {
        mBodyPositionVector.set(getBody().getPosition());
        // Ending the batch before the mesh draw puts already queued sprites on screen first, and
        // keeps the attachment from drawing inside an open batch.
        ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, batch);
        attachment.draw(pComponent.mDefinitionRenderOptionsSpawn, mStageSimulation.getCamera(), mStageSimulation.pixelsPerMeter);
    }



    @Override
    protected void onSleepChange(boolean sleeping) {

    }
}
