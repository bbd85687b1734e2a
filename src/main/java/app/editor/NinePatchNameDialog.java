/*
 * Text input dialog for a new nine-patch material. On confirm it appends a
 * DefinitionMaterialNinePatch named by the typed text to the creator's list and sets the owner's
 * dirty flag.
 */
package app.editor;

import app.editor.io.DefinitionMaterialNinePatch;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class NinePatchNameDialog extends TextInputDialog{
	
	final NinePatchCreateListener parent;
	
	NinePatchNameDialog(NinePatchCreateListener parent, String title, Skin skin,
			String windowStyleName) {
		super(title, skin, windowStyleName);
		this.parent = parent;
	}

	@Override
	final public void onConfirm() {
		super.onConfirm();
		parent.materials.add( new DefinitionMaterialNinePatch( textField.getText() ) );
		parent.owner.dirty = true;
	}
	

}
