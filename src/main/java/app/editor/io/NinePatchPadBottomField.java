/*
 * Binds an integer row to the bottom padding of a nine-patch material definition: the row starts
 * from the stored padding, and each changed value is written back.
 */
package app.editor.io;

import app.editor.IntegerFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class NinePatchPadBottomField extends IntegerFieldRow
{

	final DefinitionMaterialNinePatch patch;

	NinePatchPadBottomField( DefinitionMaterialNinePatch patch, String title, Table root, Skin skin )
	{
		this.patch = patch;
		super( title, root, skin );
	}

	@Override
	protected Integer getDefaultValue()
	{
		return ( patch.padBottom );
	}

	@Override
	protected void onValueChanged( int x )
	{
		super.onValueChanged( x );
		patch.padBottom = x;
	}
}
