/*
 * Collision sensor whose collide returns null and whose toString shows the fixed label "Body
 * collider" instead of the inherited simple class name.
 */
package axl.actors.generators.sensors;

import app.actors.EditorActor;

import com.badlogic.gdx.math.Vector2;

public class SensorBody extends _CollisionSensorCommon {

	private static final long serialVersionUID = 3053214412855209012L;

	@Override
	public Vector2 collide(EditorActor actor, SensorableBody body, float delta) {
		return null;
	}

	@Override
	public String toString() {
		return "Body collider";
	}

}
