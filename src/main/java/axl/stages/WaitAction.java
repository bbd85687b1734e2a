/*
 * A fixed 0.2 s step of the loading sequence that logs its progress only when the project is
 * editable.
 */
package axl.stages;

import app.actors.actions.TemporalAction;
import app.core.ProjectManager;

final class WaitAction extends TemporalAction {
	WaitAction() {
		super(0.2f);
	}
	@Override
	protected final void update(float percent) {
		if(ProjectManager.isProjectEditable()){
			System.out.println("waiting:"+percent);
		}
	}
}
