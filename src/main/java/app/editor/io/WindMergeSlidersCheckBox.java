/*
 * A checkbox row bound to a wind definition's mergeSliders flag, which makes the x and y sliders
 * follow each other. isChecked reads the flag from the definition, and onCheckedChanged writes it
 * there after the row handles the change.
 */
package app.editor.io;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class WindMergeSlidersCheckBox extends CheckBoxRow
{
	final DefinitionWind definition;

	//----------------------------------------------------------------------------
	WindMergeSlidersCheckBox(final DefinitionWind _definition
		,final Table _dest
		,final Skin _skin
		,final String _name)
	{
		// Set before super(...) so an isChecked call during superclass construction reads the
		// definition rather than null.
		this.definition=_definition;
		super(_dest,_skin,_name);

	}

	//----------------------------------------------------------------------------
	@Override
	public final void onCheckedChanged(final boolean checked)
	{
		super.onCheckedChanged(checked);

		this.definition.mergeSliders = checked;
	}

	//----------------------------------------------------------------------------
	@Override
	public final boolean isChecked()
	{
		return this.definition.mergeSliders;
	}
}
