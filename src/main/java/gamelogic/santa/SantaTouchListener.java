/*
 * On touch down, scans the actors of a SANTAComponentLevelLister3Stars. For the first actor whose
 * bounds check accepts the touch, it loads that actor's level in the scenario found by
 * scenarioUUID, inside the current scenario's world.
 */
package gamelogic.santa;

import app.actors.InputListener;
import app.actors.InputEvent;
import app.actors.TweenActor;
import app.actors.VirtualActor;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionScenario;
import axl.stages.StageManager;

final class SantaTouchListener extends InputListener {
    final SANTAComponentLevelLister3Stars stars;

    SantaTouchListener(final SANTAComponentLevelLister3Stars stars) {
        super();
        this.stars = stars;
    }
    
    @Override
    public final boolean mouseMoved(InputEvent event, float x, float y) {
    	return super.mouseMoved(event, x, y);
    }
    
    @Override
    public final boolean touchDown(final InputEvent event, final float x, final float y, final int pointer, final int button) {
        if (ClippedApp.warnIfNotLoaded) return false;
        // Every actor in the array must be a VirtualActor, since it is cast without a check; a
        // true checkLimit(-1) on any actor consumes the touch and ends the scan.
        for (TweenActor a : stars.getActorsArray()) {
        	VirtualActor va = (VirtualActor) a;
        	if(va.checkLimit(-1)) return true;
            if (stars.touch == null) continue;
            if (a.getBounds() == null) continue;
            // The touch is passed relative to the actor: a touch at (150, 80) on an actor at (100,
            // 50) gives (50, 30).
            stars.touch.a(x - a.getX(), y - a.getY());
            if (a.getBounds().a(stars.touch)) {
            	DefinitionProjectWorldItem word = StageManager.getCurrentScenario().getContextWorld();
            	DefinitionScenario s = ProjectManager.getCurrentProject().mScenarios.find(stars.scenarioUUID);
            	
            	// An unknown scenario ends handling with false, without trying later actors or the
            	// base listener.
            	if(s==null)return false;
            	
            	StageManager.loadScenario(word, ((VirtualActor)a).getLevel(), s, true);
            	return true;
            }
        }
        return super.touchDown(event, x, y, pointer, button);
    }

}
