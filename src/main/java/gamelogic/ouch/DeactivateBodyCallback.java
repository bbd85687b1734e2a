/*
 * Ray-cast callback for the scene's edge actor. When the ray reports one of its fixtures, the
 * callback sets edgeHit, moves the weight body to the origin with zero angle, and deactivates the
 * edge body.
 */
package gamelogic.ouch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

final class DeactivateBodyCallback implements RayCastCallback {
    final BeeScene game;

    DeactivateBodyCallback(BeeScene scene) {
        this.game = scene;
    }

    @Override
    public final float reportRayFixture(Fixture paramFixture, Vector2 paramVector1, Vector2 paramVector2, float paramFloat) {
        boolean bool = paramFixture.getBody().getUserData() == game.edgeActor;
        if (bool) {
            this.game.edgeHit = true;
            this.game.weightActor.getBody().setTransform(0.0F, 0.0F, 0.0F);
            this.game.edgeActor.getBody().setActive(false);
        }
        // Returning 1 leaves the ray unclipped, so every fixture along it is reported.
        return 1.0F;
    }
}
