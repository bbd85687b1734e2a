/*
 * Instant action that, when run, calls StageManager.scheduleUnload with the chosen
 * ScenarioLoadMode; each of the three UI hooks adds its own editor for that mode.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import axl.scenarios.ScenarioLoadMode;
import axl.stages.StageManager;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ActionStagesReload extends RunAction
{
	/**
	 * Defaults to CLEAR_ALL; package access lets the property editors in this package read and
	 * change it.
	 */
	ScenarioLoadMode mode = ScenarioLoadMode.CLEAR_ALL;

	@Override
	public void run() 
	{
		// Reads mode at run time, so edits made through the editors apply to the next run.
		StageManager.scheduleUnload(mode);
	}

	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col )
	{		
		super.createUI(table, skin, acting, col);
		new ReloadModeProperty(this, table, skin, ScenarioLoadMode.class, "ScenarioLoadMode");
	}	
	
	@Override
	public void onCreateUI(Table table, Skin skin) 
	{
		super.onCreateUI(table, skin);
		new ReloadModeSettingProperty(this, table, skin, ScenarioLoadMode.class, "ScenarioLoadMode");
	}
	
	@Override
	public void onCreateUI(Table table, Skin skin,	boolean flag) 
	{
		super.onCreateUI(table, skin, flag);
		new ReloadModeOptionProperty( this, table, skin, ScenarioLoadMode.class, "ScenarioLoadMode");
	}
}
