/*
 * A sequence step that finishes at once and logs only when the project is editable.
 */
package axl.stages;

import app.actors.actions.Action2;

import app.core.ProjectManager;

final class PauseWaitAction extends Action2 {
	@Override
	final public boolean act(float delta) {
		if(ProjectManager.isProjectEditable()){
			System.out.println("pausing for .1f");
		}
		return true;		
	}
}
