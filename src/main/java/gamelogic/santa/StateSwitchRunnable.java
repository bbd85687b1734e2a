/*
 * Deferred start-of-contact work for SANTA_PhysicsActionStateSwitcher. It stores the character's
 * current state on the switcher and applies the switcher's targetState. When switchImpulseMove is
 * on, it also records applyRunForce and inverts it.
 */
package gamelogic.santa;

import com.badlogic.gdx.physics.box2d.Body;

final class StateSwitchRunnable implements Runnable {
    final SANTA_PhysicsActionStateSwitcher switcher;
    final Body body;

    StateSwitchRunnable(SANTA_PhysicsActionStateSwitcher santa_physicsactionstateswitcher, Body body2) {
        switcher = santa_physicsactionstateswitcher;
        body = body2;
    }

    @Override
    public final void run() {
        Body body = StateSwitchRunnable.this.body;
        SantaCharacter userData = (SantaCharacter) body.getUserData();
        if (userData!=null){
            switcher.previousValue = userData.state;
            userData.setMoveState(switcher.targetState);
            if (switcher.switchImpulseMove) {
                switcher.previousVelocityUpdate = userData.applyRunForce;
                // Inverting rather than setting means two start contacts in a row undo each
                // other's toggle.
                userData.applyRunForce = !userData.applyRunForce;
            }
        }
    }
}
