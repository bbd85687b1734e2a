/*
 * Collision sensor whose collide returns null and which keeps the inherited toString, so it is
 * shown by its simple class name.
 */
package axl.actors.generators.sensors;

import app.actors.EditorActor;

import com.badlogic.gdx.math.Vector2;

public class SensorDumb extends _CollisionSensorCommon {

	private static final long serialVersionUID = 2551785050684704876L;

	@Override
	public Vector2 collide(EditorActor actor, SensorableBody body, float delta) {
		return null;
	}

}
