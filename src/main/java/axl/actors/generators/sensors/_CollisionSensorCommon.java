/*
 * Default collision sensor: serializable, with a public no-arg constructor and a collide that
 * returns null. toString gives the simple class name unless a subclass overrides it.
 */
package axl.actors.generators.sensors;

import app.actors.EditorActor;

import com.badlogic.gdx.math.Vector2;

import java.io.Serializable;

public class _CollisionSensorCommon implements ICollisionSensor, Serializable {

	public _CollisionSensorCommon() {

	}

	private static final long serialVersionUID = -4046272594898755479L;

	@Override
	public Vector2 collide(EditorActor actor, SensorableBody body, float delta) {
		return null;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}
}
