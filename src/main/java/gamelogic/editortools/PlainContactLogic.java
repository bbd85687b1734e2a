/*
 * Ball actor with no behaviour beyond BallActor. Its type matters because ExplosiveBallLogic
 * queues its own removal when it touches one.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import axl.ball.BallActor;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

public class PlainContactLogic extends BallActor {

    public PlainContactLogic() {
        super();
    }

    /**
     * This constructor has the five-parameter signature that BallBodyLogic.createBallActor looks
     * up by reflection.
     */
    public PlainContactLogic(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
        super(fixture, body, owner, type, stage);
    }


    @Override
    public void onBeginContactSensorable(SensorableBody body, Contact contact, SimulationStage stage, Fixture thisFixture) {
        //also make sure to call super!
        super.onBeginContactSensorable(body,contact,stage,thisFixture);

    }



    @Override
    protected void onSleepChange(boolean sleeping) {

    }
}
