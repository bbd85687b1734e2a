/*
 * Per-frame action that moves its stage's camera toward its actor, the mirror of
 * ActorFollowCameraAction. It is skipped only in the editor scene while camera follow is enabled.
 * Elsewhere each axis eases over timeToTargetX/Y, or snaps when that time is zero or below.
 */
package app.actors.actions;

import app.actors.BaseStage;
import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class CameraFollowActorAction extends Action2
{
	float timeToTargetX;
	float timeToTargetY;
	
	@Override
	public boolean act(float delta)
	{
		if(ClippedApp.cameraFollowEnabled == false || this.getActor().getStage() != StageEditor.instance.getScene())
		{
			BaseStage stage = getActor().getStage(); 
			// Matrices are rebuilt from last frame's position, so the position changes below take
			// effect at the next update.
			stage.getCamera().update();
			final float ActorPositionX = getActor().getX();
			final float ActorPositionY = getActor().getY();
			
			if(timeToTargetX > 0)
			{
				// Moves by delta/timeToTargetX of the remaining gap: with the actor at 50, the
				// camera at 0, time 1 and delta 0.02, the camera moves 1 unit.
				float tempDistanceX = (ActorPositionX-stage.getCamera().position.x)/timeToTargetX;
				stage.getCamera().position.x += tempDistanceX*delta;
			}
			else
			{
				stage.getCamera().position.x = ActorPositionX;
			}

			if(timeToTargetY > 0)
			{
				float tempDistanceY = (ActorPositionY-stage.getCamera().position.y)/timeToTargetY;
				stage.getCamera().position.y += tempDistanceY*delta;
			}
			else
			{
				stage.getCamera().position.y = ActorPositionY;
			}
		}
		// Never completes, so the camera keeps tracking.
		return false;
	}

	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col )
	{
		super.createUI(table, skin, acting, col);
		new CameraFollowTimeXProperty(this, table, skin,"Time to target X");
		new CameraFollowTimeYProperty(this, table, skin,"Time to target Y");
	}
	
	@Override
	public void onCreateUI(Table table, Skin skin)
	{
		super.onCreateUI(table, skin);
	}

}
