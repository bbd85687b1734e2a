/*
 * Box2D contact listener for the Santa stage that keeps the base sensor handling and adds coin
 * pickup. When a contact pairs a fixture of category 1 with one of category 256, in either order,
 * the CoinBody found in either body's user data is collected against the owning SantaStage.
 */
package gamelogic.santa;

import game.box2d.SensorContactListener;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;

final class SantaContactListener extends SensorContactListener {
    final SantaStage stage4;

    SantaContactListener(SantaStage santastage, SimulationStage simulationstage) {
        super(simulationstage);
        stage4 = santastage;
    }

    @Override
    public final void beginContact(Contact contact) {
        super.beginContact(contact);
        contact.getFixtureA().getFilterData();
        contact.getFixtureB().getFilterData();
		byte b;
		// b is 1 only for that exact pair of category values; because equality is tested, fixtures
		// carrying extra category bits don't match.
		if (contact.getFixtureA().getFilterData().categoryBits == 1
				&& contact.getFixtureB().getFilterData().categoryBits == 256)
			b = 1;
		else if (contact.getFixtureB().getFilterData().categoryBits == 1
				&& contact.getFixtureA().getFilterData().categoryBits == 256)
			b = 1;
		else
			b = 0;
        if (b!=0){
        	Body body = contact.getFixtureA().getBody();
        	Body body2 = contact.getFixtureB().getBody();
            // Body A is checked first, so if both bodies carry a CoinBody only A's coin is
            // collected on this contact.
            if (body.getUserData() instanceof CoinBody)
                ((CoinBody)body.getUserData()).collect(body, stage4);
            else
            if (body2.getUserData() instanceof CoinBody)
                ((CoinBody)body2.getUserData()).collect(body2, stage4);
        }
    }

    @Override
    public final void postSolve(Contact contact, ContactImpulse contactimpulse) {
        super.postSolve(contact, contactimpulse);
    }
}
