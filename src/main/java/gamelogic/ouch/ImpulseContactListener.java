/*
 * Contact listener for the scene's physics. After each solve it sums the normal impulses of the
 * contact points and scales the sum by impulseFactor. When the edge and needle3 actors touch, it
 * passes that sum to onContact; when the finger body touches needle3, it frees the active effects
 * instead. Sensor contacts are handled by the base class.
 */
package gamelogic.ouch;

import game.box2d.SensorContactListener;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.WorldManifold;

final class ImpulseContactListener extends SensorContactListener {
    final BeeScene game;

    ImpulseContactListener(BeeScene scene, SimulationStage paramSimulationStage) {
        super(paramSimulationStage);
        this.game = scene;
    }

    @Override
    public final void beginContact(Contact paramContact) {
        super.beginContact(paramContact);
    }

    @Override
    public final void postSolve(Contact paramContact, ContactImpulse paramContactImpulse) {
        super.postSolve(paramContact, paramContactImpulse);
        Body localBody1 = paramContact.getFixtureA().getBody();
        Body localBody2 = paramContact.getFixtureB().getBody();
        Object localObject1 = localBody1.getUserData();
        Object localObject2 = localBody2.getUserData();
        WorldManifold localWorldManifold = paramContact.getWorldManifold();
        // Only the first getNumberOfContactPoints entries of the impulse array are summed; for
        // example, impulses 0.4 and 0.6 with factor 10 give 10.
        int i = localWorldManifold.getNumberOfContactPoints();
        float f = 0.0F;
        for (int j = 0; j < i; j++) {
            f += paramContactImpulse.getNormalImpulses()[j];
        }
        f *= this.game.impulseFactor;
        // Both fixture orders are checked, because either body can come as fixture A.
        if ((this.game.edgeActor == localObject2) && (localObject1 == this.game.needle3Actor))
            this.game.onContact(f, paramContact);
        if ((this.game.edgeActor == localObject1) && (localObject2 == this.game.needle3Actor))
            this.game.onContact(f, paramContact);
        if ((this.game.fingerBodyActor == localObject1) && (localObject2 == this.game.needle3Actor))
            this.game.freeActiveEffects();
        if ((this.game.fingerBodyActor == localObject2) && (localObject1 == this.game.needle3Actor))
            this.game.freeActiveEffects();
    }
}
