/*
 * Describes a scenario: its name, type, load mode and the stage files it registers, plus runtime
 * state tracked while it loads. Loading is bracketed by onLoadStart, which pushes
 * StageManager.fadeTimer very high and moves to SCENARIO_LOADING, and onLoadEnd. onLoadEnd marks
 * the scenario SCENARIO_LOADED, resizes every stage in GameApp's stage list, requests a GC and
 * zeroes the fade timer. setWorldLevel records which world and level the scenario runs in.
 * onCreateUI builds the editor panel with register, configure and unregister buttons and a list of
 * the registered stages.
 */
package app.editor.io;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.LabeledDivider;
import axl.scenarios.ScenarioLoadMode;
import axl.scenarios.ScenarioType;
import axl.stages.ClippedStates;
import axl.stages.SimulationStage;
import axl.stages.StageManager;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.Application.ApplicationType;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class DefinitionScenario extends _SharedDefinition {

	public ScenarioType tp = ScenarioType.DEFAULT;
	public String name = "";

	// definitions of stages
	public ArrayList<DefinitionScenarioStageOptions> stagesInScenario = new ArrayList<DefinitionScenarioStageOptions>();

	public DefinitionScenario() {
	}

	public DefinitionScenario(String n) {
		this.name = n;
	}

	public ScenarioLoadMode loadMode = ScenarioLoadMode.CLEAR_ALL;

	public float totalScenarioTime = 0;

	/**
	 * Starts as SCENARIO_UNLOADED and is transient, so a freshly deserialized scenario reports
	 * unloaded until setState runs.
	 */
	private transient ClippedStates currentState = ClippedStates.SCENARIO_UNLOADED;
	public transient DefinitionProjectWorldItem worldContext = null;
	/**
	 * context of current level
	 */
	public transient DefinitionProjectLevel levelContext = null;

	public void onLoadStart() {
		StageManager.fadeTimer = 1000000f;

		setState(ClippedStates.SCENARIO_LOADING);

	}

	public void onLoadEnd() {
		setState(ClippedStates.SCENARIO_LOADED);
		for (SimulationStage stage : GameApp.instance.stages.stages) {
			stage.onResize();
		}

		if (ProjectManager.isProjectEditable())
			Gdx.app.log("SCENARIO", "onLoadEnd finished successfully, current scenario is:" + this);
		// System.gc is only a request, and the JVM may ignore it.
		System.gc();

		StageManager.fadeTimer = 0f;
		if (!ClippedApp.instance.editorMode || Gdx.app.getType() != ApplicationType.Android) {
			StageManager.fadeTimer = 0f;
		}

	}

	public DefinitionProjectLevel getContextLevel() {
		return levelContext;
	}

	public DefinitionProjectWorldItem getContextWorld() {
		return worldContext;
	}

	public ClippedStates getState() {
		return currentState;
	}

	transient List<DefinitionScenarioStageOptions> stageList;

	@Override
	public void onCreateUI(Table pTableLayout, Skin pSkin, boolean enableEditing) {
		super.onCreateUI(pTableLayout, pSkin, enableEditing);
		// A new list is made on every call, so stageList refers to the list in the most recently
		// built panel.
		stageList = new List<DefinitionScenarioStageOptions>(pSkin);

		new LabeledDivider("Scenario ", pTableLayout, pSkin);
		new ScenarioUuidField(this, "UUID", pTableLayout, pSkin);
		new ScenarioTypeField(this, pTableLayout, pSkin, ScenarioType.class, "Type");
		new ScenarioLoadModeField(this, pTableLayout, pSkin, ScenarioLoadMode.class, "Clear mode");
		new LabeledDivider("Stages in scenario ", pTableLayout, pSkin);

		TextButton addStage = new TextButton("register", pSkin);
		addStage.addListener(new AddStageListener(this, pSkin));

		TextButton removeStage = new TextButton("unregister", pSkin);
		removeStage.addListener(new RemoveStageListener(this));

		TextButton addSelectedStage = new TextButton("configure", pSkin);
		addSelectedStage.addListener(new AddStageFromFileListener(this, pSkin));

		Cell cell;
		cell = pTableLayout.add(addStage).colspan(3).minWidth(80f).maxWidth(80f);
		cell.align(Align.left);
		pTableLayout.row();
		cell = pTableLayout.add(addSelectedStage).colspan(3).minWidth(80f).maxWidth(80f);
		cell.align(Align.left);
		pTableLayout.row();
		cell = pTableLayout.add(removeStage).colspan(3).minWidth(80f).maxWidth(80f);
		cell.align(Align.left);
		pTableLayout.row();

		// fill non-changeable list here!
		stageList.setItems(GeometryUtils2.toGdxArray(stagesInScenario));
		new LabeledDivider("test", pTableLayout, pSkin);
		pTableLayout.add(stageList).colspan(2).fillX().expandX().minHeight(200f).maxHeight(200f).padTop(5f);

		pTableLayout.add(new Table(pSkin)).top();
	}

	/**
	 * Logs the transition only for editable projects; the state is changed in either case.
	 */
	public void setState(ClippedStates state) {
		if (ProjectManager.isProjectEditable())
			Gdx.app.log("SCENARIO", "setState(" + state + "), ( was " + currentState + " )");

		this.currentState = state;
	}

	public void setWorldLevel(DefinitionProjectWorldItem pWorld, DefinitionProjectLevel pLevel) {
		worldContext = pWorld;
		levelContext = pLevel;
	}

	public String toString() {
		// The number is this scenario's index in the current project's scenario list, for example
		// "#2 intro [DEFAULT]". It prints #-1 when the scenario is not in that list, and it needs
		// ProjectManager.currentProject to be set.
		return "#" + ProjectManager.currentProject.mScenarios.list.indexOf(this) + " " + name + " [" + tp + "]";
	}

}
