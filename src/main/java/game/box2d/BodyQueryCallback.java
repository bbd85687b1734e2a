/*
 * Collects each distinct body touched by an AABB query.
 */
package game.box2d;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.QueryCallback;
import com.badlogic.gdx.utils.Array;

/**
 * Obtains a array of bodies during an AABB query.
 */
final class BodyQueryCallback implements QueryCallback
{
	final PhysicsWorld owner;
	Array<Body> bodies;

	BodyQueryCallback(PhysicsWorld owner) {
		this.owner=owner;
		this.bodies =new Array<>();
	}

	@Override
	public final boolean reportFixture(Fixture fixture) {
		// A body with several fixtures in the box is reported once per fixture; the identity check
		// keeps it in the list only once.
		if (!this.bodies.contains(fixture.getBody(), true))
			this.bodies.add(fixture.getBody());
		// Returning true lets the query go on through every overlapping fixture.
		return true;
	}	
}
