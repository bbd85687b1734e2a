/*
 * Cuts the terrain layer chosen by mCutLayerID at the explosion's main transform position once the
 * actor has loaded, and requires a ComponentGeometry on the same actor. The cut size is the save
 * file's global cut scale times this component's per-axis padding percentages. In edit mode the
 * global EditorState.cutMode is switched to this component's mode only for the cut. The time the
 * cut takes is added to the undo history timestamp.
 */
package game.components;

import app.actors.EditorActor;
import game.box2d.PhysicsWorld;
import app.core.ProjectManager;
import app.editor.EditorTable;
import app.editor.EditorState;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.editor.terrain.CutLayer;
import axl.enums.CUT_MODE;
import axl.stages.SimulationStage;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentCut 
extends DefinitionComponent 
{	
	public int mCutLayerID = 0;
	
	public float mCutRadius = -1;
	
	public float mCutRotation = 0;
	
	public float mCutRadiusPaddingPercentX = 1;
	public float mCutRadiusPaddingPercentY = 1;

	
	public float mCutPadding = 0;
	public CUT_MODE mCutMode = CUT_MODE.DIFFERENCE;

	@Override public Array<Class<? extends DefinitionComponent>> checkRequirements ()
	{
		final Array<Class<? extends DefinitionComponent>> dependencies = new Array<Class<? extends DefinitionComponent>>();

		dependencies.add(ComponentGeometry.class);

		return dependencies;
	}

	@Override public void onCreateComponentUI (EditorTable context, Skin skin, EditorActor editorActor)
	{
		new CutLayerEditor(this, context, skin, "Layer Index");
		new CutModeEditor(this, context, skin, CUT_MODE.class, "Cut mode");
		new CutPaddingEditor(this, context, skin, "Cut offset");
		context.pack();
	}

	@Override public boolean onLoadComponent (EditorActor target, SimulationStage stage, final boolean edit, ExplosionSaveable explosion, _BrushItem brush, Savefile savefile)
	{
		super.onLoadComponent(target, stage, edit, explosion, brush, savefile);
		return true;
	}
	
	@Override public void onPostLoadActor(SimulationStage stage, final boolean edit, ExplosionSaveable explosion, _BrushItem brush, Savefile savefile)
	{
		super.onPostLoadActor(stage, edit, explosion, brush, savefile);
		// the global cut mode is overridden while cutting and restored afterwards
		final CUT_MODE prevMode = EditorState.cutMode;
		
		if(mLoaded)
		{
			final Array<CutLayer> layers = stage.cutLayers;

			// Example: a cutScaleX of 2 with a padding percent of 1.5 gives an x scale of 3; the
			// default of 1 leaves the global scale unchanged.
			float scale_x = stage.savefile.mSettings.cutScaleX * mCutRadiusPaddingPercentX;
			float scale_y = stage.savefile.mSettings.cutScaleY * mCutRadiusPaddingPercentY;
			
			if(edit) 
			{
				// Only the edit path swaps the mode; otherwise the current global mode is used as
				// is.
				EditorState.cutMode = mCutMode;
			}
			
			long cutSample;

			PerfTimer.mark("cut layer time");
			
			try
			{
					// An out-of-range layer index throws from Array.get and lands in the catch
					// below, so no cut happens and no time is recorded.
					CutLayer layer = stage.cutLayers.get(mCutLayerID);
					
					PhysicsWorld world = stage.physicsSimulator;
					
					layer.cut(explosion.mComponentMain.transform.x, 
							explosion.mComponentMain.transform.y, 
							scale_x, 
							scale_y, 
							brush, 
							explosion, 
							edit, 
							stage, 
							this, 
							false);
					
					cutSample = PerfTimer.elapsedSince("cut layer time");
					
					EditorState.undoHistory.timestamp += cutSample;
				
			
			}
			catch(Exception ex)
			{
				// Failures are swallowed; the stack trace is printed only when the project is
				// editable.
				if (ProjectManager.isProjectEditable())
				{
					ex.printStackTrace();
				}
			}
			// Restored after the try, so a failed cut still puts back the global mode.
			EditorState.cutMode = prevMode;
		}	
	}
}
