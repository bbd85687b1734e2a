/*
 * Ball actor whose sensor hooks defer to BallActor. actSensorable runs the base update and then
 * iterates mSensorableBodiesInContact without acting on the bodies. The begin-contact and
 * sleep-change overrides add nothing of their own.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import axl.ball.BallActor;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

public class ContactTrackingLogic extends BallActor {

    public ContactTrackingLogic() {
        super();
    }

    /**
     * This constructor matches the five-parameter signature that BallBodyLogic.createBallActor
     * looks up by reflection.
     */
    public ContactTrackingLogic(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
        super(fixture, body, owner, type, stage);
    }


    @Override
    public void actSensorable(float delta, SimulationStage stage)
    {
         super.actSensorable(delta, stage);

        for(Object body : mSensorableBodiesInContact)
        {

                //if sensorable is in contact
        }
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
