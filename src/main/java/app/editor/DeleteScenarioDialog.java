/*
 * Handles the answer to the delete prompt. True removes the scenario at the list's selected index
 * from the shared list and sets needsRefresh, so the widget is rebuilt on the next act. The dialog
 * then hides.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class DeleteScenarioDialog extends Dialog {
    final DeleteScenarioListener parent;

    DeleteScenarioDialog(DeleteScenarioListener parent, String title, Skin skin, String hint) {
        super(title, skin, hint);
        this.parent = parent;
    }

    @Override
    protected final void result(Object object) {
        if ((Boolean) object) {
            int selectedIndex = parent.owner.scenarioList.getSelectedIndex();
            // nothing is selected when the list is empty
            if (selectedIndex >= 0) {
                // The widget's index is used as an index into scenarios, which holds only while
                // the widget lists those scenarios in the same order.
                parent.scenarios.remove(selectedIndex);
                parent.owner.needsRefresh = true;
            }
        }
        hide();
    }
}
