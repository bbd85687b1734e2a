/*
 * Runs two configurable action lists on the touched actor. One list is added when a touch goes
 * down and the other when it lifts, in both cases only while ClippedApp.warnIfNotLoaded is false.
 * onCreateUI builds an editing panel for both lists under a divider named after the runtime class.
 * The superclass hooks still run after each list is applied.
 */
package app.actors;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.LabeledDivider;
import app.editor.io.DefinitionActionsList;
import app.editor.io.ProjectBuildMode;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * ActionLauncherInputListener is a convenience InputListener that executes Actions onTouch.
 */
public class ActionLauncherInputListener extends InputListener {

	/**
	 * Marked transient, so Java serialization leaves this reference out.
	 */
	transient EditorActor pActor;

	/**
	 * Each listener instance creates its own two lists, so down and up actions are never shared
	 * between listeners.
	 */
	DefinitionActionsList mTouchDownActionsGroup = new DefinitionActionsList();
	DefinitionActionsList mTouchUpActionsGroup = new DefinitionActionsList();

	@Override
	public void onCreateUI(Table rightTable, Skin skin,boolean editMode) {
		super.onCreateUI(rightTable,skin,editMode);
		new LabeledDivider(this.getClass().getSimpleName(), rightTable,skin);

        mTouchDownActionsGroup.onCreateUI("--onTouchDown",rightTable,skin,editMode);
        mTouchUpActionsGroup.onCreateUI("--onTouchUp",rightTable,skin,editMode);

	}

	@Override
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		// This debug trace prints only when the current project builds in development mode.
		if(ProjectManager.currentProject.mProjectBuildMode==ProjectBuildMode.DEVELOPMENT)
			System.out.println("ActionLauncherInputListener.touchDown");

		if(!ClippedApp.warnIfNotLoaded) {
			mTouchDownActionsGroup.addToActor(event.getChild());
		}
		super.touchDown(event, x, y, pointer, button);
		// Returns true whatever the superclass returned.
		return true;
	}

	@Override
	public void touchUp(InputEvent event, float x, float y, int pointer, int button){
		if(!ClippedApp.warnIfNotLoaded) {
			mTouchUpActionsGroup.addToActor(event.getChild());
		}
		super.touchUp(event,x,y,pointer,button);
	}

}
