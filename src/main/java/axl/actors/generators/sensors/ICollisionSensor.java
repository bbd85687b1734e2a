/*
 * Contract computing a Vector2 from an editor actor, a sensorable body and a frame delta.
 */
package axl.actors.generators.sensors;

import app.actors.EditorActor;

import com.badlogic.gdx.math.Vector2;

public interface ICollisionSensor {
	Vector2 collide(EditorActor actor, SensorableBody body, float delta);

}
