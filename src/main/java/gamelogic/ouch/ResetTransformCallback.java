/*
 * Ray-cast callback that moves the weight body to the origin with zero angle whenever the ray
 * reports an edge-actor fixture. Returning 1 leaves the ray unclipped, so every hit along it is
 * reported.
 */
package gamelogic.ouch;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.RayCastCallback;

final class ResetTransformCallback implements RayCastCallback {
    final BeeScene game;

    ResetTransformCallback(BeeScene scene) {
        this.game = scene;
    }

    @Override
    public final float reportRayFixture(Fixture paramFixture, Vector2 paramVector1, Vector2 paramVector2, float paramFloat) {
        if (paramFixture.getBody().getUserData() == game.edgeActor ) {
            game.weightActor.getBody().setTransform(0.0F, 0.0F, 0.0F);
        }
        return 1.0F;
    }
}
