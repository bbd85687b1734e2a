/*
 * Runnable that applies a SANTA_PhysicsActionStateSwitcher's end state to the SantaCharacter held
 * as user data by a sensor's body.
 */
package gamelogic.santa;

import axl.actors.generators.sensors.SensorableBody;

final class BodyStateApplier implements Runnable {
	final SANTA_PhysicsActionStateSwitcher switcher;
	final SensorableBody sensor;

	BodyStateApplier(SANTA_PhysicsActionStateSwitcher switcher, SensorableBody sensor) {
		this.switcher = switcher;
		this.sensor = sensor;
	}

	@Override
	public final void run() {
		// Bodies whose user data is not a SantaCharacter are left unchanged.
		if (sensor.getBody().getUserData() instanceof SantaCharacter) {
			final SantaCharacter s = (SantaCharacter)sensor.getBody().getUserData();
			// _previous means restore previousValue rather than set a fixed state.
			if (switcher.targetStateEnd == SANTAMoveState._previous) {
				s.setMoveState(switcher.previousValue);
			} else {
				s.setMoveState(switcher.targetStateEnd);
			}

			if (switcher.switchImpulseMove) {
				s.applyRunForce = switcher.previousVelocityUpdate;
			} 
		}
	}
}
