/*
 * Opens a material selection dialog when its button changes. The selector callback then applies
 * the chosen material to the material instance.
 */
package app.editor.io;

import app.editor.MaterialSelectorDialog;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import axl.stages.StageEditor;

final class MaterialTextureListener extends ChangeListener
{

	MaterialSelectorDialog chooser;
	final DefinitionMaterialInstance instance;
	final Skin skin;

	MaterialTextureListener( DefinitionMaterialInstance mat, Skin skin )
	{
		instance = mat;
		this.skin = skin;
	}

	@Override
	public void changed( ChangeEvent event, Actor actor )
	{
		final MaterialTextureSelector select = new MaterialTextureSelector( this );
		// The dialog is kept in a field because the selector hides it through this listener after
		// a choice, so it must be set before the dialog is shown.
		chooser = new MaterialSelectorDialog( skin, select );
		chooser.show( StageEditor.instance );
	}

}
