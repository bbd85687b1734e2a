/*
 * Selection row over TweenComponentExecuteActionType for the tween component action: it shows the
 * owner's run_mode as the default and stores the chosen mode back.
 */
package app.actors.actions;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

final class RunModeEditor extends GenericSelectRow {
    final ClippedTweenComponentExecuteAction owner;

    RunModeEditor(ClippedTweenComponentExecuteAction clippedTweenComponentExecuteAction, Table rightTABLE, Skin uiSKIN,  Class fileDialogTypeFile, String label) {
        owner = clippedTweenComponentExecuteAction;
        super(rightTABLE, uiSKIN, fileDialogTypeFile,label);
    }

    @Override
    public   Object getDefaultValue() {
        return owner.run_mode;
    }

    @Override
    public void onSelected(Object selected) {
        TweenComponentExecuteActionType entityType = (TweenComponentExecuteActionType) selected;
        super.onSelected(entityType);
        owner.run_mode = entityType;
        // Switching to SELECTED creates customUUIDS only when it is null, with capacity two; an
        // existing list keeps its UUIDs, and switching to ALL_COMPONENTS leaves it as is.
        if(owner.run_mode== TweenComponentExecuteActionType.SELECTED){
            if(owner.customUUIDS==null) {
                owner.customUUIDS = new ArrayList<>(2);
            }
        }
    }
}
