/*
 * Routes Box2D contact start and end events to the body user data that implements SensorableBody.
 * An event is passed on only when both bodies are sensorable and both report having a body. Each
 * side is told about the other side and the other side's fixture.
 */
package game.box2d;

import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.utils.Disposable;

import axl.actors.generators.sensors.SensorableBody;

public class SensorContactListener implements ContactListener, Disposable {
    SimulationStage stage;

    public SensorContactListener(SimulationStage stage) {
        this.stage =stage;
    }

    @Override
    public void dispose()
    {
        // After this, callbacks pass a null stage to the sensorables.
        stage =null;
    }

    @Override
    public void beginContact(Contact contact) {
        Body a = contact.getFixtureA().getBody();
        Body b = contact.getFixtureB().getBody();

        SensorableBody sA = a.getUserData() instanceof SensorableBody ? (SensorableBody) a.getUserData() : null;
        SensorableBody sB = b.getUserData() instanceof SensorableBody ? (SensorableBody) b.getUserData() : null;

        if( sA != null && sB != null && sA.hasBody() && sB.hasBody() ) {
            sA.onBeginContactSensorable(sB, contact, stage, contact.getFixtureB());
            sB.onBeginContactSensorable(sA, contact, stage, contact.getFixtureA());
        }
    }

    @Override
    public void endContact(Contact contact) {
        Body a =null;
        // A missing contact or fixture leaves that side null, and the event is then dropped
        // instead of failing.
        if (contact!=null && contact.getFixtureA()!=null) a = contact.getFixtureA().getBody();
        Body b =null;
        if (contact!=null && contact.getFixtureB()!=null) b = contact.getFixtureB().getBody();

        SensorableBody sA =null;
        if (a!=null) sA = a.getUserData() instanceof SensorableBody ? (SensorableBody) a.getUserData() : null;
        SensorableBody sB =null;
        if (b!=null) sB = b.getUserData() instanceof SensorableBody ? (SensorableBody) b.getUserData() : null;

        if( sA != null && sB != null && sA.hasBody() && sB.hasBody() ) {
            sA.onEndContactSensorable(sB, contact, stage, contact.getFixtureB());
            sB.onEndContactSensorable(sA, contact, stage, contact.getFixtureA());
        }

    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
        contact.getFixtureA().getBody().getUserData();
        contact.getFixtureB().getBody().getUserData();
    }
}
