/*
 * Delete button handler for PhysicsMaterialManager. It builds a yes/no PhysicsMaterialDeleteDialog
 * and shows it on the editor stage; the dialog performs the removal, reaching manager and
 * materials through this listener.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

 final class PhysicsMaterialDeleteListener extends ChangeListener{
	
	final PhysicsMaterialManager manager;
	final Skin skin;
	final ArrayList materials;
	
	PhysicsMaterialDeleteListener(PhysicsMaterialManager manager,
			Skin skin, ArrayList materials) {
		super();
		this.manager = manager;
		this.skin = skin;
		this.materials = materials;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		PhysicsMaterialDeleteDialog dialog = 
				new PhysicsMaterialDeleteDialog(this, " ", skin, "dialog");
		dialog.text("Delete selected material ? This cannot be undone!");
		// Button values become the dialog's result object, and PhysicsMaterialDeleteDialog casts
		// that object to Boolean, so these must stay booleans.
		dialog.button("Yes", true);
		dialog.button("No", false);
		dialog.key(Keys.ENTER, true);
		// Enter gives the same true result as Yes, and Escape the same false result as No.
		dialog.key(Keys.ESCAPE, false);
		
		dialog.show(StageEditor.instance);
		
		
	}
}
