/*
 * Per-frame action that keeps its actor on the camera. In the editor scene with camera follow
 * enabled, the actor is held at its saved transform position. Otherwise it scales with the camera
 * zoom and moves toward the camera centre, easing over timeToTargetX/Y or snapping when those are
 * zero or below.
 */
package app.actors.actions;

import app.actors.BaseStage;
import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import axl.stages.StageEditor;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ActorFollowCameraAction extends Action2
{
	/**
	 * Values above zero ease in; zero or below snaps straight to the camera position on that axis.
	 */
	float timeToTargetX;
	float timeToTargetY;
	boolean ignoreCamZoom=false;
	
	@Override
	public boolean act(float delta)
	{
		if(ClippedApp.cameraFollowEnabled && this.getActor().getStage() == StageEditor.instance.getScene() )
		{
			// Uses the stored transform, so the actor stays where it was placed while editing.
			getActor().setPosition2(getActor().saveData.mComponentMain.transform.x, getActor().saveData.mComponentMain.transform.y);
		}
		else
		{
			BaseStage stage = getActor().getStage(); 
			final float camPositionX = stage.getCamera().position.x;
			final float camPositionY = stage.getCamera().position.y;
			OrthographicCamera camera = (OrthographicCamera) stage.getCamera();
			if(ignoreCamZoom == false)
			{
				// Matching scale to zoom keeps the actor's on-screen size constant: zoom 2 shows
				// twice the world width, so the actor is drawn at scale 2.
				this.getActor().setUniformScale(camera.zoom);
			}
			if(timeToTargetX > 0)
			{
				// Each frame covers delta/timeToTargetX of the remaining gap: with the camera at
				// 100, the actor at 0, time 0.5 and delta 0.016, the step is 200*0.016 = 3.2
				// units.
				float tempDistanceX = (camPositionX-this.getActor().getX())/timeToTargetX;
				this.getActor().moveBy(tempDistanceX*delta, 0);
			}
			else
			{
				this.getActor().setX(camPositionX);
			}

			if(timeToTargetY > 0)
			{
				float tempDistanceY = (camPositionY-this.getActor().getY())/timeToTargetY;
				this.getActor().moveBy(0, tempDistanceY*delta);
			}
			else
			{
				this.getActor().setY(camPositionY);
			}
		}
		// Never reports completion, so following continues every frame.
		return false;
	}

	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col )
	{
		super.createUI(table, skin, acting, col);
		new FollowCameraTimeXProperty(this, table, skin,"Time to target X");
		new FollowCameraTimeYProperty(this, table, skin,"Time to target Y");
		new FollowCameraIgnoreZoomProperty(this, table, skin,"Ignore camera zoom");
	}
	
	@Override
	public void onCreateUI(Table table, Skin skin)
	{
		super.onCreateUI(table, skin);
	}
}
