/*
 * Yes/no confirmation for PhysicsMaterialManager. A true result removes the material at the list's
 * selected index from the shared list and sets the manager's dirty flag; either result hides the
 * dialog.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class PhysicsMaterialDeleteDialog extends Dialog {
	
	final PhysicsMaterialDeleteListener deleter;
	
	PhysicsMaterialDeleteDialog(PhysicsMaterialDeleteListener arg0, String arg1, Skin arg2,
			String arg3) {
		super(arg1, arg2, arg3);
		deleter = arg0;
		
	}

	@Override
	final protected void result(Object object) {
		if (((Boolean)object))  {
			int index = deleter.manager.materialList.getSelectedIndex();
			// nothing is selected when the list is empty
			if (index >= 0)
				deleter.materials.remove(index);
			deleter.manager.dirty = true;
		}
		hide();
	}
	

}
