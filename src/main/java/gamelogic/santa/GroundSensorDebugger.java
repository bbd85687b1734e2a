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

public final class GroundSensorDebugger {
	public transient float heightOffset, xOffset;

	public transient Object groundBody;
	public transient Vector2 groundNormal = new Vector2();
	public transient float groundAngle = 0f;

	public transient Vector2 sensorPoint = new Vector2();
	public transient Vector2 sensorEnd = new Vector2();
	public transient boolean onGround = false;

	/**
	 * Measured in pixels and converted to meters when the ray end is built.
	 */
	final transient int maxDistance = 10000000;
	private transient Vector2 groundPoint = new Vector2();
	private transient Vector2 bodyPosition = new Vector2();
	public transient Vector2 normalEnd = new Vector2();

	public final void draw(float boundsOffsetY, float originY, ShapeRenderer dr, SimulationStage stage, ClosestRayCallback closestRayCallback, float foregroundY) {
		// Nothing is drawn in joint edit mode or while debug drawing is hidden.
		if (EditorState.getEditMode() == EDIT_MODE.JOINTS || ClippedApp.settings.hideDebug) return;

		// sensorPoint and sensorEnd hold meters and are scaled here. groundPoint and normalEnd
		// were already scaled in updateGround.
		dr.setProjectionMatrix(stage.getWorldCamera().combined);
		dr.begin(ShapeType.Filled);
		dr.setColor(.2f, 1, .2f, 1);
		//sensorPoint
		dr.circle(sensorPoint.x * stage.pixelsPerMeter, sensorPoint.y * stage.pixelsPerMeter, 2);
		//groundPoint
		dr.circle(groundPoint.x, groundPoint.y, 4);

		dr.circle(new Vector2(sensorPoint).scl(stage.pixelsPerMeter).x, originY - foregroundY + heightOffset, 2);
		dr.end();

		dr.begin(ShapeType.Line);
		dr.setColor(1 / 10f, 3 / 10f, 3 / 10f, 1);
		dr.line(new Vector2(sensorPoint).scl(stage.pixelsPerMeter), new Vector2(sensorEnd).scl(stage.pixelsPerMeter));
		dr.setColor(0, 1, 1, 1);
		dr.line(new Vector2(sensorPoint).scl(stage.pixelsPerMeter), new Vector2(new Vector2(sensorPoint).scl(stage.pixelsPerMeter).x, originY - foregroundY + heightOffset));
		dr.setColor(.8f, .8f, .1f, .5f);
		dr.line(groundPoint, normalEnd);
		dr.end();

		// The label reads the hit fixture's filter and user data, so it needs a hit.
		if (!ClippedApp.settings.hideDebug && closestRayCallback.hitFixture != null) {
			String s = "Ground callback NORMAL:\n";
			s += groundNormal + "\n";
			s += "angle= " + groundAngle + " (" + (int) groundNormal.angle() + ")\n";
			s += "onGround= " + onGround + "\n";
			s += "groundType= " + (int) closestRayCallback.hitFixture.getFilterData().categoryBits + "\n";
			s += "groundActorBelow= " + closestRayCallback.hitFixture.getUserData() + "\n";
			DebugOverlay.drawLabelBackground(s, normalEnd.x, normalEnd.y + boundsOffsetY);
		}
	}

	public final void updateGround(ClosestRayCallback closestRayCallback, SimulationStage stage, Body body, float clipMode) {
		groundNormal.set(closestRayCallback.hitNormal);
		// This is the normal's angle measured from vertical. A flat normal (0,1) at 90 degrees
		// gives 0, and one at 60 degrees gives 30.
		groundAngle = 90 - closestRayCallback.hitNormal.angle();

		bodyPosition.set(body.getPosition());

		groundPoint.set(closestRayCallback.hitPoint).scl(stage.pixelsPerMeter).add(xOffset * stage.metersPerPixel, 0);

		normalEnd.set(groundPoint).add(groundNormal.scl(250));

		sensorPoint.set(bodyPosition).add(xOffset * stage.metersPerPixel, heightOffset * stage.metersPerPixel);
		// The ray end lies maxDistance pixels straight below the body, shifted by xOffset.
		sensorEnd.set(bodyPosition).add(xOffset * stage.metersPerPixel, -maxDistance * stage.metersPerPixel);

		// Both values are reset on every call, so they reflect only the latest ray result.
		onGround = false;
		groundBody = null;
		// Ground counts only when the hit lies within clipMode pixels of the sensor point. For
		// example, 0.1 m at 100 px/m is 10 px.
		if (closestRayCallback.hitFixture != null && !onGround && Math.abs(sensorPoint.dst(closestRayCallback.hitPoint)) * stage.pixelsPerMeter < clipMode) {
			onGround = true;
			groundBody = closestRayCallback.hitFixture.getBody();
		}
	}
}
