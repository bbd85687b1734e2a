/*
 * Each frame, pans and zooms the stage camera to follow the main module, aiming a little ahead
 * along its velocity. Faster movement zooms in and pans harder. Nothing changes while disabled,
 * while ClippedApp.warnIfNotLoaded is set, or while the main module is in a stop state. The return
 * value says whether the camera was moved.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.core.ClippedApp;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public final class SantaCameraController {
    public boolean enabled = false;
	/**
	 * Shared by all instances and overwritten on every update with the clamped speed ratio.
	 */
	public static float zoomRatio = 0f;
	public static float maxSpeed = 1500;
	
	private float followSpeedX = 8f / 100f;
	private float followSpeedY = 7f / 100f;
	
	float zoomSmoothing = 0.5f;


    public final boolean updateCamera(final float delta, EditorActor mainModule) {
    	if (!enabled) return false;
        if (ClippedApp.warnIfNotLoaded) return false;
        
        SantaStage m  = (SantaStage) mainModule.getStage();
        
        if(m.mainModule.state==SANTAMoveState.STOP_DEAD)return false;
    	if(m.mainModule.state==SANTAMoveState.STOP_SUCCESS)return false;
    	if(m.mainModule.state==SANTAMoveState.STOP_TUTORIAL)return false;
    	
        final OrthographicCamera camera = (OrthographicCamera) m.getCamera();
        final Vector2 feedVel = mainModule.localToStageCoordinates(new Vector2(0, 0));
        // A copy is taken because scl changes a vector in place; cpy, br and zeroVelocity below
        // all name this one copy.
        Vector2  zeroVelocity = mainModule.getBody().getLinearVelocity().cpy();
        float predictionSeconds = 0.3f;
		
		// look ahead along the current velocity
		Vector2 cpy = zeroVelocity.scl(predictionSeconds);
		// Velocity in m/s times 0.3 s, scaled to pixels: 5 m/s at 100 px per meter puts the target
		// 150 px ahead.
		Vector2 br = cpy.scl(mainModule.getStage().pixelsPerMeter);
		feedVel.add(br);
		
        
        final float targetX = feedVel.x;
        final float targetY = feedVel.y;

		float camX = camera.position.x;
		
		followSpeedX=0.2f;
        
		followSpeedY=0.3f;
		
		
        final float transX = (targetX - camX) / followSpeedX;
        final float transY = (targetY - camera.position.y) / followSpeedY;
		
		// Example: speed 750 gives ratio 0.5 and a zoom target of 3.5 - 1.2 = 2.3; from zoom 3.5
		// the step is -1.2 / 0.5 * delta, about -0.04 at 60 fps.
		final float unboundZoomRatio = Math.abs(m.mainModule.speed) / maxSpeed;
		zoomRatio=unboundZoomRatio;
		zoomRatio = MathUtils.clamp(zoomRatio, -1, 1);
		final float globalZoomTarget = 3.5f -  2.4F*zoomRatio;
		final float zoomTarget = MathUtils.clamp(globalZoomTarget, 1.1f, 3.5f);
		final float zoomSubRatio = (zoomTarget - camera.zoom);
		
		float zoomSpeed = zoomSubRatio / zoomSmoothing;

        // Panning is scaled by zoomRatio, so at zero speed the camera does not pan; at ratio 0.5 a
        // 100 px gap shrinks by 100 / 0.2 * 0.5 / 60, about 4 px per frame.
        camera.position.x += transX * delta * zoomRatio;
        camera.position.y += transY * delta * zoomRatio;
        camera.zoom += zoomSpeed * delta;
        camera.zoom = MathUtils.clamp(camera.zoom, 1.1f, 3.5F);
        camera.update();
        return true;
    }
	
}
