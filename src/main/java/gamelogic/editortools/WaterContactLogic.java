/*
 * Ball actor that reacts to sensor contact with a DefaultBall. It replaces any pending on-remove
 * work with a single SpawnRunnable, built from the other ball and this actor's mX and mY, and then
 * queues its own body for removal.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import axl.ball.BallActor;
import axl.stages.SimulationStage;
import zaltaro.DefaultBall;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.utils.Array;

public class WaterContactLogic extends BallActor {

    public WaterContactLogic() {
        super();
    }

    public WaterContactLogic(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
        super(fixture, body, owner, type, stage);
    }



    //on contact with a default ball, queue a spawn to run once this body is removed, then destroy this body
    @Override
    public void onBeginContactSensorable(SensorableBody body, Contact contact, SimulationStage stage, Fixture thisFixture) {
        //also make sure to call super!
        super.onBeginContactSensorable(body,contact,stage,thisFixture);

        if(body instanceof DefaultBall)
        {

            if(mOnContactRunnableExecuteOnRemove == null)
            {
                // The list is created lazily on the first qualifying contact.
                mOnContactRunnableExecuteOnRemove = new Array<>();
            }
            // Clearing first means that if several default balls touch before removal, only the
            // latest spawn is kept, so one removal triggers one pair of spawns.
            mOnContactRunnableExecuteOnRemove.clear();
            mOnContactRunnableExecuteOnRemove.add(new SpawnRunnable(this, (BallActor) body, mX, mY, stage));
            System.out.println("add runnable");

            // Removal is queued because Box2D locks the world during contact callbacks.
            stage.physicsSimulator.queueBodyRemoval(getBody());
        }
    }



    @Override
    protected void onSleepChange(boolean sleeping) {

    }
}
