/*
 * Posts DeferredLevelSetup so it runs on the application thread at the next frame.
 */
package gamelogic.ouch;

import com.badlogic.gdx.Gdx;

final class DeferredStartRunnable implements Runnable {
    final BeeScene game;

    DeferredStartRunnable(BeeScene scene) {
        this.game = scene;
    }

    @Override
    public final void run() {
        Gdx.app.postRunnable(new DeferredLevelSetup(this));
    }
}
