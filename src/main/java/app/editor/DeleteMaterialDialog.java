/*
 * A confirmation dialog: a true result removes the item at the material list's selected index and
 * flags the manager dirty, and it hides on either answer.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class DeleteMaterialDialog extends Dialog {
    final DeleteMaterialListener parent;

    DeleteMaterialDialog(DeleteMaterialListener parent, String title, Skin skin, String hint) {
        super(title, skin, hint);
        this.parent = parent;
    }

    @Override
    protected final void result(Object object) {
        if ((Boolean) object) {
            int index = parent.owner.materialList.getSelectedIndex();
            // getSelectedIndex is -1 when nothing is selected, so nothing is removed then.
            if (index >= 0) {
                parent.items.remove(index);
                parent.owner.dirty = true;
            }
        }
        hide();
    }
}
