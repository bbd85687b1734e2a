/*
 * Handles the answer to the delete prompt. True removes the world at the list's selected index
 * from the shared worlds list and sets needsRefresh, so the widget reloads on the next act. The
 * dialog hides either way.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class DeleteWorldDialog extends Dialog {
    final DeleteWorldListener parent;

    DeleteWorldDialog(DeleteWorldListener parent, String title, Skin skin, String hint) {
        super(title, skin, hint);
        this.parent = parent;
    }

    @Override
    protected final void result(Object object) {
        if ((Boolean) object) {
            int selectedIndex = parent.owner.worldList.getSelectedIndex();
            // nothing is selected when the list is empty
            if (selectedIndex >= 0) {
                // The widget's index is applied to worlds, so both must hold the worlds in the
                // same order.
                parent.worlds.remove(selectedIndex);
                parent.owner.needsRefresh = true;
            }
        }
        hide();
    }
}
