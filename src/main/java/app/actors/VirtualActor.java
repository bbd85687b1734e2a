/*
 * A virtual tween actor created for a level definition. At construction it gets fresh save data
 * for the given stage and is attached to that stage. checkLimit decides whether the actor stays
 * enabled against limit, but only once the project is no longer editable.
 */
package app.actors;

import app.core.ProjectManager;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

public final class VirtualActor extends TweenActor {

	public int limit = 0;
	public boolean enabled = true;
	public int count = 0;
	private transient DefinitionProjectLevel level;

    public VirtualActor(DefinitionProjectLevel levelDef,SimulationStage stage) {
		actorType = ActorType.VIRTUAL;
    	level = levelDef;
		saveData = new ExplosionSaveable(stage);

        attachToStage(stage);
	}

	@Override
	public final void onReset() {
		super.onReset();
		// The level is dropped on reset, so a reset actor no longer refers to its level
		// definition.
		level = null;
	}

	// always false while the project is editable
	public final boolean checkLimit(int oldCount) {
		boolean result = false;
		if(!ProjectManager.isProjectEditable()){
			// A limit of 0 disables the actor at once. A positive limit disables it when oldCount
			// reaches the limit, and -1 skips that check. For example, with limit 3, oldCount 3
			// returns false, while oldCount 2 returns the current enabled flag. Once disabled, the
			// actor stays disabled.
			if(limit == 0){
				enabled = false;
				result = enabled;
			}else{
				if(oldCount!=-1 && oldCount >= limit){
					enabled=false;
				}
				result = enabled;
			}
		}
		return result;
	}

    public final DefinitionProjectLevel getLevel() { return level; }

}
