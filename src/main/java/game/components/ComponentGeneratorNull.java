/*
 * A placeholder generator that marks itself unusable, registers a SensorDumb and never affects the
 * bodies it is given. Its applyGeneratorToWater applies nothing and always returns false. Its name
 * shown in lists is the simple class name.
 */
package game.components;

import app.actors.TweenActor;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorDumb;
import axl.actors.generators.sensors.SensorableBody;

import java.util.ArrayList;

public class ComponentGeneratorNull extends ComponentGenerator {

	private static final long serialVersionUID = 3989199244434726518L;

	public ComponentGeneratorNull() {
		super();
		
		usable = false;
	}

	@Override
	public boolean applyGeneratorToWater(TweenActor actor, SensorableBody sensorableBody, boolean earlyInfluenceStage) {
		return false;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}

	@Override
	public void onCreateCollisionSensors(ArrayList<ICollisionSensor> collisionSensors) {
		collisionSensors.add(new SensorDumb());
	}
}
