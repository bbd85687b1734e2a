/*
 * Binds an index selector row to the softbody_sateliteCollider index of a soft body definition.
 * getSelectedIndex returns the stored index, and each index set is stored back.
 */
package app.editor.io;

import app.editor.IndexSelectorRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class SoftBodySateliteColliderField extends IndexSelectorRow
{
	final DefinitionSoftBody body;

	SoftBodySateliteColliderField( DefinitionSoftBody def, Table root, Skin skin, String field_name )
	{
		this.body = def;
		super( root, skin, field_name );
	}

	@Override
	public int getSelectedIndex(  )
	{
		return body.softbody_sateliteCollider;
	}

	@Override
	public void setSelectedIndex( int index )
	{
		super.setSelectedIndex( index );
		body.softbody_sateliteCollider = index;
	}
}
