/*
 * Selection handler for PhysicsMaterialManager's list. On each change it passes the list's
 * selected index, the material list and the skin to showMaterial, which rebuilds the detail panel
 * for that material.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

 final class PhysicsMaterialSelectListener extends ChangeListener{
	
	final ArrayList materials;
	final PhysicsMaterialManager manager;
	final Skin skin;
	
	PhysicsMaterialSelectListener(PhysicsMaterialManager manager, ArrayList arg1,
			Skin arg2) {
		super();
		this.manager = manager;
		materials = arg1;
		skin = arg2;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		manager.showMaterial( manager.materialList.getSelectedIndex(), materials, skin);
	}
	
	

}
