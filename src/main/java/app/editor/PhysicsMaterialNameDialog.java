/*
 * Name prompt for a new physics material. On confirm, after the base handling, it appends a
 * DefinitionMaterialPhysics named by the entered text and sets the manager's dirty flag so the
 * list refreshes.
 */
package app.editor;

import app.editor.io.DefinitionMaterialPhysics;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

 final class PhysicsMaterialNameDialog extends TextInputDialog {
	
	final PhysicsMaterialCreateListener creator;
	
	PhysicsMaterialNameDialog(PhysicsMaterialCreateListener creator, String title, Skin skin,
			 String windowStyleName) {
		super(title, skin,  windowStyleName);
		this.creator = creator;
	}
	
	@Override
	public final void onConfirm() {
		super.onConfirm();
		creator.materials.add( new DefinitionMaterialPhysics( textField.getText() ) );
		creator.manager.dirty = true;
	}

}
