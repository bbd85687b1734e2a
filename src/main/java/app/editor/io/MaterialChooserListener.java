/*
 * Opens a material selector dialog whenever its actor fires a change. The dialog is kept in a
 * field so that the MaterialSelectCallback created here can hide it after a choice, and the
 * material and render fields are what that callback updates.
 */
package app.editor.io;

import app.editor.MaterialSelectorDialog;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class MaterialChooserListener extends ChangeListener
{
	final DefinitionMaterial material;
	final DefinitionRender render;
	final Skin skin;
	MaterialSelectorDialog dialog;

	MaterialChooserListener(DefinitionMaterial material, DefinitionRender render, Skin skin)
	{
		this.material = material;
		this.render = render;
		this.skin = skin;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{

		MaterialSelectCallback c = new MaterialSelectCallback(this);
		// Assigned before show, so the callback, which reads owner.dialog, always finds the
		// current dialog.
		dialog = new MaterialSelectorDialog(this.skin, c);
		dialog.show(StageEditor.instance);
	}
}
