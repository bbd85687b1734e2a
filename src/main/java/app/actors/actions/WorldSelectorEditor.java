/*
 * World picker row bound to the owner's worldContextUUID: it finds the shown world among the
 * current project's worlds by that UUID and stores the UUID of each new choice back on the owner.
 */
package app.actors.actions;

import app.core.ProjectManager;
import app.editor.WorldContextSelector;
import app.editor.io.DefinitionProjectWorldItem;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WorldSelectorEditor extends WorldContextSelector {
    final ActionScenarioSwitch owner;

    WorldSelectorEditor(ActionScenarioSwitch actionScenarioSwitch, Table rightTABLE, Skin uiSKIN) {
        owner = actionScenarioSwitch;
        super(rightTABLE, uiSKIN);
    }

    @Override
    public DefinitionProjectWorldItem getSelectedWorld() {
       for(DefinitionProjectWorldItem def:ProjectManager.getCurrentProject().mWorlds){
            // Letter case is ignored and the first match wins; with no match, the superclass's
            // selection is returned.
            if(def.getUUID().equalsIgnoreCase(owner.worldContextUUID)){
                return def;
            }
        }
        return super.getSelectedWorld();
    }

    @Override
    public void onWorldSelected(DefinitionProjectWorldItem selectedWorld) {
        super.onWorldSelected(selectedWorld);
        owner.worldContextUUID = selectedWorld.getUUID();
    }
}
