/*
 * An action that finishes once the frame rate stays above 30 for more than 0.3 s in a row, or
 * after 5 s of low frame rate in total.
 */
package axl.stages;

import app.actors.actions.Action2;
import app.core.ProjectManager;

import com.badlogic.gdx.Gdx;

final class FpsCheckAction extends Action2 {
	float lowFpsTime=0;
	float highFpsTime=0;
	@Override
	final public boolean act(float delta) {
		if(ProjectManager.isProjectEditable()){
			System.out.println("checking fps");
		}
		boolean isOver=false;
		// A low frame resets the high streak, but low time only accumulates, so 5.1 s spent below
		// 30 in total ends the wait.
		if(Gdx.graphics.getFramesPerSecond()>30){
			highFpsTime+=delta;
			if(highFpsTime>.3f){
				isOver=true;
			}
		}else{
			lowFpsTime+=delta;
			highFpsTime=0;
		}
		if(lowFpsTime>5){
			isOver=true;
		}
		return isOver;		
	}
}
