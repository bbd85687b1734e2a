/*
 * New button handler for PhysicsMaterialManager. It opens a PhysicsMaterialNameDialog on the
 * manager's stage, and that dialog reads materials and manager through this listener to append the
 * new material and set dirty.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.util.ArrayList;

 final class PhysicsMaterialCreateListener extends ChangeListener{
	
	final PhysicsMaterialManager manager;
	final Skin skin;
	/**
	 * The manager's own backing list, so an addition shows up after the manager's next dirty
	 * refresh.
	 */
	final ArrayList materials;
	
	PhysicsMaterialCreateListener(PhysicsMaterialManager manager, Skin skin,
			ArrayList materials) {
		super();
		this.manager = manager;
		this.skin = skin;
		this.materials = materials;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		PhysicsMaterialNameDialog dialog = new PhysicsMaterialNameDialog(this, "Create material", skin, "material ID") ;
		dialog.show(manager.getStage() );
		
	}

}
