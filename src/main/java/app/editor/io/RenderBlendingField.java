/*
 * Binds a checkbox to the blending flag of a render definition: its initial state is read from the
 * flag, and each toggle stores the new state.
 */
package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RenderBlendingField extends CheckBoxOption
{

	final DefinitionRender render;

	RenderBlendingField( DefinitionRender input, Table root, Skin skin, String caption )
	{
		render = input;
		super( root, skin, caption );
	}

	@Override
	public boolean readValue(  )
	{
		return render.blendingEnabled;
	}

	@Override
	public void onToggle( boolean input )
	{
		super.onToggle( input );
		render.blendingEnabled = input;
	}
}
