/*
 * Timed action that, when it ends, changes the running scenario to the one whose UUID is stored in
 * scenarioUUID. Going from a pause scenario back to gameplay removes the pause stage and resumes
 * the remaining stages. Any other switch loads the target scenario, either with its own stored
 * world and level context or with the world picked by worldContextUUID. When no world matches, the
 * scenario is queued instead.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;
import axl.scenarios.ScenarioLoadMode;
import axl.scenarios.ScenarioType;
import axl.stages.SimulationStage;
import axl.stages.StageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

// Switch Scenario
public class ActionScenarioSwitch extends TemporalAction
{
	/**
	 * An unknown UUID makes end() do nothing, because the null result from find skips the whole
	 * body.
	 */
	public String scenarioUUID = "";
	/**
	 * Compared case-insensitively with each world UUID; left null, no world matches and the
	 * scenario is queued instead.
	 */
	public String worldContextUUID = null;
	/**
	 * Only takes effect when the target scenario has both a world and a level context.
	 */
	public boolean useCurrentStateContext=false;

	@Override
	protected void update( float alpha )
	{	}	

	@Override
	protected void end()
	{	
		super.end();
		DefinitionScenario mScenario = ProjectManager.getCurrentProject().mScenarios.find(scenarioUUID);
		if(mScenario != null)
		{
			if(ProjectManager.isProjectEditable())
			{
				Gdx.app.log("SCENARIO", "ActionScenarioSwitch.execute");
			}
			
			if(StageManager.getCurrentScenario() != null 
					&& mScenario.tp == ScenarioType.GAMEPLAY0
					&& StageManager.getCurrentScenario().tp == ScenarioType.GAMEPLAY0_PAUSE )
			{
				// leaving the pause: drop the pause layer and resume the remaining stages
				for(SimulationStage stage:ClippedApp.instance.stages.stages)
				{
					// A stage's layerIndex indexes the project's scenario list, and negative
					// indexes are skipped before that lookup. The loop stops at the first pause
					// stage, so it never keeps iterating over the array after removing from it.
					if( stage.layerIndex >= 0 && ProjectManager.currentProject.mScenarios.list.get( stage.layerIndex ).tp == ScenarioType.GAMEPLAY0_PAUSE )
					{
						ClippedApp.instance.stages.stages.removeValue(stage, true);
						stage.dispose();
						break;
					}
				}
				ClippedApp.instance.stages.unloadStages(ScenarioLoadMode.CLEAR_PAUSES);
				StageManager.setCurrentScenario(mScenario);
				
				for(SimulationStage s:ClippedApp.instance.stages.stages)
				{
					// Set after the unload so every stage still in the list resumes simulating.
					s.simulating = true;
				}
			}
			else
			{
				if( useCurrentStateContext == true &&  mScenario.worldContext != null && mScenario.levelContext != null )
				{
					StageManager.loadScenario( mScenario.worldContext, mScenario.levelContext, mScenario, ClippedApp.instance.editorMode );
				}
				else
				{
					for( DefinitionProjectWorldItem w : ProjectManager.getCurrentProject().mWorlds )
					{
						if(w.getUUID().equalsIgnoreCase(worldContextUUID))
						{
							StageManager.loadScenario( w, null, mScenario, ClippedApp.instance.editorMode );
							// Returning here skips the queueScenario fallback below.
							return;
						}
					}
					// no matching world context
					StageManager.queueScenario(mScenario, ClippedApp.instance.editorMode);
				}
			}
		}
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{		
		super.createUI(table, skin, acting, col);
		new ScenarioSelectorEditor(this, table, skin);
		new WorldSelectorEditor(this, table, skin);
		new UseCurrentStateProperty(this, table, skin,"useCurrentStateContext\nOverrides world context");
	}
}
