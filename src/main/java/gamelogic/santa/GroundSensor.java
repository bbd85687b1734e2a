/*
 * Decides whether a body stands on ground, using the hit that a GroundRayCallback reports for a
 * ray cast straight down, and draws that ray and hit for debugging. update must run before draw,
 * because draw only reads the fields that update fills: the hit normal, the ground angle, the ray
 * ends, touching and target. Ray ends are kept in meters, while groundPoint and normalEnd are kept
 * in pixels.
 */
package gamelogic.santa;

import app.core.ClippedApp;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import axl.stages.SimulationStage;
import geometry.utils.DebugOverlay;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

public final class GroundSensor {
	/**
	 * Pixel distances: the ray starts length pixels above the body position and offset pixels to
	 * its side.
	 */
	public transient float length, offset;

	public transient Object target;
	public transient Vector2 normal = new Vector2();
	public transient float groundAngle = 0f;

	public transient Vector2 rayFrom = new Vector2();
	public transient Vector2 rayTo = new Vector2();
	public transient boolean touching = false;

	/**
	 * Depth, in pixels, that the ray reaches below the body.
	 */
	final transient int maxDistance = 10000000;
	private transient Vector2 groundPoint = new Vector2();
	private transient Vector2 bodyPosition = new Vector2();
	public transient Vector2 normalEnd = new Vector2();

	public final void draw(float boundsOffsetY, float originY, ShapeRenderer dr, SimulationStage stage, GroundRayCallback closestRayCallback, float foregroundY) {
		if (EditorState.getEditMode() == EDIT_MODE.JOINTS || EditorState.hideDebug) return;

		// rayFrom and rayTo hold meters and are scaled here. groundPoint and normalEnd
		// were already scaled in update.
		dr.setProjectionMatrix(stage.getCamera().combined);
		dr.begin(ShapeType.Filled);
		dr.setColor(.2f, 1, .2f, 1);
		//rayFrom
		dr.circle(rayFrom.x * stage.pixelsPerMeter, rayFrom.y * stage.pixelsPerMeter, 2);
		//groundPoint
		dr.circle(groundPoint.x, groundPoint.y, 4);

		// This marker's y is not taken from the ray; it is originY - foregroundY + length.
		dr.circle(new Vector2(rayFrom).scl(stage.pixelsPerMeter).x, originY - foregroundY + length, 2);
		dr.end();

		dr.begin(ShapeType.Line);
		dr.setColor(1 / 10f, 3 / 10f, 3 / 10f, 1);
		dr.line(new Vector2(rayFrom).scl(stage.pixelsPerMeter), new Vector2(rayTo).scl(stage.pixelsPerMeter));
		dr.setColor(0, 1, 1, 1);
		dr.line(new Vector2(rayFrom).scl(stage.pixelsPerMeter), new Vector2(new Vector2(rayFrom).scl(stage.pixelsPerMeter).x, originY - foregroundY + length));
		dr.setColor(.8f, .8f, .1f, .5f);
		dr.line(groundPoint, normalEnd);
		dr.end();

		if (!EditorState.hideDebug && closestRayCallback.fixture != null) {
			String s = "Ground callback NORMAL:\n";
			s += normal + "\n";
			s += "angle= " + groundAngle + " (" + (int) normal.angle() + ")\n";
			s += "touching= " + touching + "\n";
			s += "groundType= " + (int) closestRayCallback.fixture.getFilterData().categoryBits + "\n";
			s += "groundActorBelow= " + closestRayCallback.fixture.getUserData() + "\n";
			DebugOverlay.drawLabelBackground(s, normalEnd.x, normalEnd.y + boundsOffsetY);
		}
	}

	public final void update(GroundRayCallback closestRayCallback, SimulationStage stage, Body body, float clipMode) {
		normal.set(closestRayCallback.hitNormal);
		// The angle is measured from the upward direction. A normal at 90 degrees (flat ground)
		// gives 0, and a normal at 60 degrees gives 30.
		groundAngle = 90 - closestRayCallback.hitNormal.angle();

		bodyPosition.set(body.getPosition());

		groundPoint.set(closestRayCallback.point).scl(stage.pixelsPerMeter);

		// The drawn normal starts at groundPoint and runs along the normal scaled by 250.
		normalEnd.set(normal).scl(250).add(groundPoint);

		rayFrom.set(bodyPosition).add(offset * stage.metersPerPixel, length * stage.metersPerPixel);
		// The ray end lies maxDistance pixels straight below the body, shifted by offset.
		rayTo.set(bodyPosition).add(offset * stage.metersPerPixel, -maxDistance * stage.metersPerPixel);

		// Both fields are cleared every update, so a frame with no hit leaves touching false and
		// target null. The hit counts only when it lies within clipMode pixels of rayFrom. For
		// example, at 100 pixels per meter a hit 0.3 m away is 30 px, so it counts when clipMode
		// is above 30.
		touching = false;
		target = null;
		if (closestRayCallback.fixture != null && !touching && Math.abs(rayFrom.dst(closestRayCallback.point)) * stage.pixelsPerMeter < clipMode) {
			touching = true;
			target = closestRayCallback.fixture.getBody();
		}
	}
}
