package gamelogic.editortools;

import axl.ball.BallActor;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Has no behavior of its own; ExplosiveBallLogic destroys itself on touching one.
 */
public class PlainContactLogic extends BallActor {


    @Override
    public void onBeginContactSensorable(SensorableBody body, Contact contact, SimulationStage stage, Fixture thisFixture) {
        //also make sure to call super!
        super.onBeginContactSensorable(body,contact,stage,thisFixture);

    }



    @Override
    protected void onSleepChange(boolean sleeping) {

    }
}
