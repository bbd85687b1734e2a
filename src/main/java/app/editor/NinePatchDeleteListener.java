/*
 * Handles the nine-patch delete button by showing a yes/no dialog that names the selected
 * material. The removal itself happens in NinePatchDeleteDialog.result, which reaches the owner
 * and the materials through this listener.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

final class NinePatchDeleteListener extends ChangeListener{
	
	final MaterialManagerDialog owner;
	final Skin skin;
	final ArrayList materials;
	
	NinePatchDeleteListener(MaterialManagerDialog arg0, Skin arg1,
			ArrayList arg2) {
		super();
		owner = arg0;
		skin = arg1;
		materials = arg2;
	}

	@Override
	final public void changed(ChangeEvent arg0, Actor arg1) {
		NinePatchDeleteDialog dialog = 
				new NinePatchDeleteDialog(this, " ", skin, "dialog");
		// The selected item is read here only for the message; the dialog reads the selection
		// again when the user confirms.
		dialog.text("Delete selected material ?\n"+owner.materialList.getSelected()+"\nThis cannot be undone!");
		dialog.button("Yes", true);
		dialog.button("No", false);
		// Enter means delete (true) and Escape means keep (false), matching the two buttons.
		dialog.key(Keys.ENTER, true);
		dialog.key(Keys.ESCAPE, false);
		
		dialog.show(StageEditor.instance);
		
		
	}

}
