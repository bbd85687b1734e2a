/*
 * Box2D ray-cast callback that keeps the nearest fixture in category 2, 4 or 8 that the ray hits,
 * with its point, normal and fraction. A hit is only stored when its fraction is no larger than
 * the stored one, so callers should call reset before each cast.
 */
package gamelogic.santa;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

public final class GroundRayCallback implements RayCastCallback {
    public transient Fixture fixture;
    public transient Vector2 hitNormal;
    public transient Vector2 point = new Vector2(0f, 0f);
    public transient boolean hit = false;
	public transient float hitFraction = 1.0f;

	{
		hitNormal = new Vector2();
	}
	
    // Fixtures outside categories 2, 4 and 8 are ignored (-1); others keep the ray going (1)
    // while the closest hit is remembered.
    @Override
    public final float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
    	float result;
        if (fixture.getFilterData().categoryBits != 2
           &&fixture.getFilterData().categoryBits != 4
           &&fixture.getFilterData().categoryBits != 8){
        	result = -1f;
        }else{
        	if (fraction<=hitFraction){
	        	this.fixture = fixture;
	        	this.point.set(point);
	        	this.hitFraction = fraction;
	        	this.hitNormal.set(normal);
	        	this.hit = true;
        	}
        	// Returning 1 keeps Box2D reporting every hit along the whole ray, so the nearest hit
        	// is picked here by the fraction check.
        	result = 1f;
        }
        return result;
    }

	public final void reset() {
		if (hitNormal!=null){
			hitNormal.set(0f,0f);
			point.set(0f,0f);
			// A reported fraction lies between 0 and 1, so the first accepted hit after reset
			// always replaces this value.
			hitFraction = 10000f;
			fixture = null;
	        hit = false;
		}
	}
}
