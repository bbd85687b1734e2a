/*
 * Owns the list of simulation stages and drives each frame: it updates and draws the stages in
 * list order, can clip each one to the project's world bounds, and times the update and draw work.
 * Static helpers load scenarios in one of two ways. One unloads the stages and then loads
 * directly. The other uses a loading overlay stage that slides in, triggers the load, waits for a
 * steady frame rate and slides out again. While that overlay is set in loadingStage, addStage and
 * unloadStages keep it last in the list, and render runs the stages with zero delta.
 */
package axl.stages;

import app.actors.actions.ClippedDelayAction;
import app.actors.actions.ClippedDelayDelegateAction;
import app.actors.actions.ClippedMoveToAction;
import app.actors.actions.SequenceAction;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.core.SceneLoader;
import app.editor.EditorState;
import app.editor.ProjectStructureDialog;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioList;
import app.editor.io.Savefile;
import axl.scenarios.ScenarioLoadMode;
import axl.scenarios.ScenarioType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.utils.ScissorStack;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.Timer;

public final class StageManager implements Screen {
	/**
	 * Frames to skip: render decrements it on each frame outside a transition and draws only once
	 * it is zero or below.
	 */
	public static int renderDelay = 0;
	/**
	 * While true, render draws nothing once the fade timer has run out.
	 */
	public static transient boolean transitioning = false;
	/**
	 * Seconds of fade left. While positive, stages get zero delta and drawScene is skipped.
	 */
	public static transient float fadeTimer = 1f;
	/**
	 * Nanoseconds spent in stage updates during the last rendered frame, reset at the start of
	 * each frame.
	 */
	public static long updateNanos = 0l;
	/**
	 * Nanoseconds spent in drawScene during the last rendered frame, reset at the start of each
	 * frame.
	 */
	public static long drawNanos = 0l;
	static transient DefinitionScenario currentScenario = null;
	ObjectMap<String, Savefile> savefiles = new ObjectMap<String, Savefile>();
	/**
	 * A SnapshotArray, so render can iterate a snapshot between begin and end while stages are
	 * added or removed.
	 */
	public SnapshotArray<SimulationStage> stages = new SnapshotArray<SimulationStage>();
	/**
	 * The loading overlay stage while a slide-in load is running, and null otherwise;
	 * RemoveStageAction clears it.
	 */
	transient static SimulationStage loadingStage;
	/**
	 * Reused on every frame as the world-space clip box; its starting size of 400x400 is
	 * overwritten before use.
	 */
	Rectangle scissorBounds = new Rectangle(0, 0, 400, 400);
	
	public static DefinitionScenario getCurrentScenario() {
		return currentScenario;
	}

	/**
	 * smart call for loading scenario. for gameplay and main menu scenarios the paused loader scenario (if any)
	 * slides in, the scenario is loaded behind it and the loader slides out again.
	 * otherwise the stages are unloaded and the scenario is launched after a short delay.
	 */
	public static void loadScenario(DefinitionProjectWorldItem item,DefinitionProjectLevel level,DefinitionScenario scenario, boolean isPausable){//item will de nullable here!
		// Every stage is unpaused first, and only a GAMEPLAY0_PAUSE scenario pauses them again.
		for(SimulationStage s:ClippedApp.instance.stages.stages){
			s.simulating=true;//unpause all
		}
		DefinitionScenarioList scenarios=ProjectManager.currentProject.mScenarios;
		DefinitionScenario pausedOverlay=null;
		if(scenario.tp.equals(ScenarioType.GAMEPLAY0_PAUSE)){
			for(SimulationStage s:ClippedApp.instance.stages.stages){
				s.simulating=false;//pause all
			}
		}
		// Only gameplay and main menu scenarios use the overlay, and the first PAUSED_LOADER
		// scenario in the project list is the one used.
		if(scenario.tp.equals(ScenarioType.GAMEPLAY0)||scenario.tp.equals(ScenarioType.MAINMENU)){
			for(DefinitionScenario b:scenarios.list){
				if(b.tp.equals(ScenarioType.PAUSED_LOADER)){
					pausedOverlay=b;
					break;
				}
			}
		}
		if(pausedOverlay!=null){
			// Only the first stage of the loader scenario is loaded.
			loadingStage=SceneLoader.loadStage(pausedOverlay.stagesInScenario.get(0).stageFilename,isPausable);
			float maxHeight=ProjectManager.getCurrentProject().baseMaxWorldHeight;
			// The overlay starts shifted up by the project's max world height, so the first move
			// slides it down to 0 over 0.2 s.
			loadingStage.getRootGroup().setPosition2(0, maxHeight);
			// The steps run in order: a log step, a 0.2 s slide down, a 0.1 s delay, unload and
			// schedule the load, a 0.1 s delay, a wait for a steady frame rate, a 0.2 s wait, a
			// 0.2 s slide back up, then removal of the overlay.
			SequenceAction s=new SequenceAction();
			s.addAction(new PauseWaitAction());
			s.addAction(new ClippedMoveToAction(0.2f,0,0));
			s.addAction(new ClippedDelayDelegateAction(0.1f));
			s.addAction(new LoadScenarioAction(scenario, item, level, isPausable));
			s.addAction(new ClippedDelayAction(.1f));
			s.addAction(new FpsCheckAction());
			s.addAction(new WaitAction());
			s.addAction(new ClippedMoveToAction(0.2f,0,maxHeight));
			s.addAction(new RemoveStageAction());
			// Actions left on the overlay root are dropped so that only this sequence drives it.
			loadingStage.getRootGroup().clearActions();
			loadingStage.getRootGroup().addAction(s);
		}else{
			// Without a loader, the old stages go now and the new scenario loads on a timer about
			// 1 ms later.
			GameApp.instance.stages.unloadStages(scenario.loadMode);
			Timer.schedule(new ScenarioLoadTask(scenario,item,level,isPausable), .001f);
		}
	}

	public static void setCurrentScenario(DefinitionScenario scenario) {
		StageManager.currentScenario=scenario;
	}

	/**
	 * Loads a scenario with no world item and no level.
	 */
	public static void queueScenario(DefinitionScenario scenario, boolean isPausable) {
		loadScenario(null,null,scenario, isPausable);
	}

	/**
	 * The unload runs in a ScenarioRestartTask 0.01 s later, outside the caller's event handling.
	 */
	public static void scheduleUnload(ScenarioLoadMode loadMode) {
		Timer.schedule(new ScenarioRestartTask(loadMode), .01f);
	}

	/**
	 * Appends a stage, fits its viewport to the window and reconfigures the app. The first stage
	 * added outside editor mode also refreshes the stage editor UI.
	 */
	public final void addStage(SimulationStage stage) {
		stages.add(stage);
		ProjectStructureDialog.rebuildPending=true;
		if (stages.size == 1&&!GameApp.instance.editorMode) {
			StageEditor.instance.refreshUI();
		}
		stage.getViewport().update(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		// Removal by identity followed by an append moves the overlay to the end of the list.
		if(loadingStage!=null){
			stages.removeValue(loadingStage, true);
			stages.add(loadingStage);//makes sure that loading overlay is still on top
		}
		GameApp.instance.configure();
	}

	/**
	 * Disposes stages according to the load mode and clears the current scenario, which is marked
	 * as unloading before and unloaded after. CLEAR_ALL and the default case spare the loading
	 * overlay, and the overlay ends up last in the list.
	 */
	public final void unloadStages(ScenarioLoadMode clearLoadMode) {
		DefinitionScenario unloaded=currentScenario;
		if(ProjectManager.isProjectEditable()){
			Gdx.app.log("SCENARIO", "Unloading scenario :" + unloaded+", context loadMode="+clearLoadMode);
		}
		if(StageManager.currentScenario!=null){
			StageManager.currentScenario.setState(ClippedStates.SCENARIO_UNLOADING);
		}
		StageManager.currentScenario = null;
		// The loop runs over a copy because the HUD case removes entries from stages while it
		// iterates.
		final Array<SimulationStage> copyFromStages = new Array<SimulationStage>(stages);
		switch (clearLoadMode) {
		case CLEAR_ALL:
			for (SimulationStage stage : copyFromStages) {
				if(stage!=loadingStage){
					stage.dispose();					
				}
			}
			stages.clear();
			if(loadingStage!=null){
				stages.add(loadingStage);
			}
			break;
		// Stages stay loaded here, yet the scenario is still marked as unloaded and
		// currentScenario is cleared.
		case NO_CLEAR:
			//do nothing
			break;
		case CLEAR_PAUSES:
			//do nothing
			break;
		case CLEAR_STAGES_HUD:
			//dispose and clear only these with 'hud' in name
			for (SimulationStage stage : copyFromStages) {
				// Case-sensitive match on the savefile name; a stage with a null savefile is
				// kept.
				if(stage.savefile!=null&&stage.savefile.filename.contains("hud")){
					stage.dispose();
					stages.removeValue(stage, true);
				}
			}
			break;
		// Any other mode behaves like CLEAR_ALL.
		default:
			for (SimulationStage stage : copyFromStages) {
				if(stage!=loadingStage){
					stage.dispose();
				}
			}
			stages.clear();
			if(loadingStage!=null){
				stages.add(loadingStage);
			}
			break;
		}
		// This also covers the modes that keep stages, where the overlay may not be last yet.
		if(loadingStage!=null){
			stages.removeValue(loadingStage, true);
			stages.add(loadingStage);//makes sure that loading overlay is still on top
		}
		
		if(unloaded!=null){
			unloaded.setState(ClippedStates.SCENARIO_UNLOADED);		
		}
		// Outside editor mode, the editor's scene is cleared and the project tree is flagged for a
		// rebuild.
		if(!GameApp.instance.editorMode){
			ProjectStructureDialog.rebuildPending=true;
			StageEditor.instance.setScene(null);
		}
		GameApp.instance.configure();
	}
	@Override
	public final void dispose() {

	}
	@Override
	public final void hide() {

	}
	@Override
	public final void pause() {

	}
	@Override
	public final void render(float dtRealtime) {
		Gdx.graphics.getDeltaTime();
		// During the fade, each stage's updateAndDebugDraw gets zero delta, drawScene is skipped
		// and the timings are left alone.
		if (fadeTimer > 0) {
			fadeTimer -= dtRealtime;
			for (final SimulationStage stage : stages) {
				stage.updateAndDebugDraw(0, GameApp.instance.spriteBatch, GameApp.instance.renderState, GameApp.instance.shapeRenderer, GameApp.instance.smallFont, GameApp.instance.renderer);
			}
		} else {
			if(!transitioning){
				// For example, a renderDelay of 2 skips one frame and draws on the next.
				renderDelay--;
				if (renderDelay <= 0) {
					updateNanos = 0;
					drawNanos = 0l;
					// In editor mode stages are clipped unless warnIfNotLoaded is set; in play
					// mode EditorState.flagX decides.
					boolean scissors=!ClippedApp.warnIfNotLoaded;
					if(!ClippedApp.instance.editorMode){
						scissors=EditorState.flagX;
					}
					// begin() returns a snapshot, so stages added or removed during updates do not
					// disturb this loop; end() releases it.
					final Object[] stageArray = stages.begin();
					for (int i = 0, n = stages.size; i < n; i++) {
						final SimulationStage stage = (SimulationStage) stageArray[i];
						stage.getViewport().apply();
						GameApp.instance.spriteBatch.setProjectionMatrix(stage.getCamera().combined);
						GameApp.instance.renderState.setProjectionMatrix(stage.getCamera().combined);
						GameApp.instance.polygonBatch.setProjectionMatrix(stage.getCamera().combined);
						boolean scissorsPushed=false;
						if(scissors){
							Rectangle scissorsRec= Pools.obtain(Rectangle.class);
							OrthographicCamera cam=(OrthographicCamera) stage.getCamera();
							// The clip box is centred on the camera and scaled by zoom, using the
							// max world size in the editor and the min size in play. For example,
							// a min size of 800x480 at zoom 1 with the camera at (400,240) spans
							// (0,0) to (800,480).
							scissorBounds.setSize(ProjectManager.currentProject.baseMaxWorldWidth*cam.zoom,ProjectManager.currentProject.baseMaxWorldHeight*cam.zoom);
							scissorBounds.setX(-scissorBounds.getWidth()/2+stage.getCamera().position.x);
							scissorBounds.setY(-scissorBounds.getHeight()/2+stage.getCamera().position.y);
							if(!ClippedApp.instance.editorMode){
								scissorBounds.setSize(ProjectManager.currentProject.baseMinWorldWidth*cam.zoom,ProjectManager.currentProject.baseMinWorldHeight*cam.zoom);
								scissorBounds.setX(-scissorBounds.getWidth()/2+stage.getCamera().position.x);
								scissorBounds.setY(-scissorBounds.getHeight()/2+stage.getCamera().position.y);
							}
							// The world box is converted to screen scissors. pushScissors returns
							// false for an empty area, and only a successful push is popped later.
							ScissorStack.calculateScissors(stage.getCamera(), GameApp.instance.renderState.getTransformMatrix(), scissorBounds, scissorsRec);
							scissorsPushed=ScissorStack.pushScissors(scissorsRec);
							Pools.free(scissorsRec);
						}
						long nano=System.nanoTime();
						// While an overlay exists, every stage in the list, including the overlay
						// if it is there, updates with zero delta so the game holds still behind
						// it.
						if(loadingStage!=null){
							stage.updateAndDebugDraw(0,GameApp.instance.spriteBatch,GameApp.instance.renderState,GameApp.instance.shapeRenderer,GameApp.instance.smallFont,GameApp.instance.renderer);
						}else{
							stage.updateAndDebugDraw(dtRealtime,GameApp.instance.spriteBatch,GameApp.instance.renderState,GameApp.instance.shapeRenderer,GameApp.instance.smallFont,GameApp.instance.renderer);
						}
						StageManager.updateNanos+=System.nanoTime()-nano;
						nano=System.nanoTime();
						// Stages without a savefile are updated but never drawn.
						if(stage!=null&&stage.savefile!=null){
							stage.drawScene(GameApp.instance.spriteBatch,GameApp.instance.polygonBatch);
						}
						if(scissors){
							if(scissorsPushed){
								ScissorStack.popScissors();
							}
						}
						drawNanos+=System.nanoTime()-nano;
					}
					if(loadingStage!=null){
						// The overlay then gets a second call with the real delta so that its
						// slide actions advance.
						loadingStage.updateAndDebugDraw(dtRealtime,GameApp.instance.spriteBatch,GameApp.instance.renderState,GameApp.instance.shapeRenderer,GameApp.instance.smallFont,GameApp.instance.renderer);						
					}
					stages.end();

				}
			}
		}

	}
	@Override
	public final void resize(int width, int height) {
		// Keeps each stage's viewport matched to the window and flags the project tree for a
		// rebuild.
		for (final SimulationStage stage : stages) {
			stage.getViewport().update(width, height);
		}
		ProjectStructureDialog.rebuildPending=true;
	}
	@Override
	public final void resume() {

	}
	@Override
	public final void show() {

	}

}
