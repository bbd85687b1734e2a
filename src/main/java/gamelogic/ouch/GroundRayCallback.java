/*
 * Box2D ray-cast callback that watches for the scene's edge actor. On a hit it sets groundHit,
 * moves the weight body to the origin and deactivates the edge body.
 */
package gamelogic.ouch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

final class GroundRayCallback implements RayCastCallback {
    final BeeScene stage;

    GroundRayCallback(BeeScene stage){
      this.stage = stage;
    }

    @Override
    public final float reportRayFixture(Fixture fixture, Vector2 point, Vector2 normal, float fraction) {
      if (fixture.getBody().getUserData() == stage.edgeActor) {
        stage.groundHit = true;
        stage.weightActor.getBody().setTransform(0, 0, 0);
        stage.edgeActor.getBody().setActive(false);
      }
      // Returning 1 keeps the ray at full length, so Box2D reports every fixture along it, not
      // just the nearest.
      return 1;
    }
  }
