/*
 * Save button handler for PhysicsMaterialManager. It saves the whole project through the game
 * world and then hides the manager dialog.
 */
package app.editor;

import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

 final class PhysicsManagerSaveListener extends ChangeListener{
	
	final PhysicsMaterialManager manager;
	
	PhysicsManagerSaveListener(PhysicsMaterialManager arg0) {
		super();
		manager = arg0;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		GameApp.instance.world.saveProject();
		manager.hide();
	}
	
}
