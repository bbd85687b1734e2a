/*
 * Confirmation dialog for deleting a nine-patch material. A true result removes the owner's
 * selected item from the shared list and sets the owner's dirty flag; either result hides the
 * dialog.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class NinePatchDeleteDialog extends Dialog {
	
	final NinePatchDeleteListener parent;
	
	NinePatchDeleteDialog(NinePatchDeleteListener arg0, String arg1, Skin arg2,
			String arg3) {
		super(arg1, arg2, arg3);
		parent = arg0;
		
	}

	@Override
	final protected void result(Object object) {
		if (((Boolean)object))  {
			parent.materials.remove(parent.owner.materialList.getSelected());
			parent.owner.dirty = true;
		}
		hide();
	}
	

}
