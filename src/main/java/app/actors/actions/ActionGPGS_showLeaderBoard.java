/*
 * Timed action that opens the game-services leaderboard named by leaderBoardID once its time runs
 * out, provided the services report availability.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ActionGPGS_showLeaderBoard extends TemporalAction
{
	/**
	 * Passed unchanged to showLeaderboard and stays empty unless set.
	 */
	public String leaderBoardID="";
	
	@Override protected void update		( float alpha )	{	}

	@Override
	protected void end()
	{	
		super.end();
		// Any exception from the platform call is printed and swallowed, so a failing leaderboard
		// never propagates out of end().
		try
		{
			if(ClippedApp.instance.getPlatform().getGameServices().isAvailable(false))
			{
				ClippedApp.instance.getPlatform().getGameServices().showLeaderboard(leaderBoardID);
			}
		}
		catch(Exception e){e.printStackTrace();}
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{		
		super.createUI(table, skin, acting, col);
		StageEditor.instance.showSystemMessage("TODO!!!:==>>>>"+this.getClass().getSimpleName());
	}	
}
