/*
 * A select row over values of the given class that edits the Box2D body type in a body-physics
 * definition. The row starts on the definition's current type. Each selection is stored back into
 * the definition and then applied to the selected body.
 */
package app.editor.io;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class BodyTypeSelector extends GenericSelectRow
{
	final DefinitionBodyPhysics physics;
	
	//----------------------------------------------------------------------------
	BodyTypeSelector(final DefinitionBodyPhysics _physics
		,final Table _dest
		,final Skin _skin
		,final Class<?> _classOfValue
		,final String _fieldText)
	{
		// Set before super(...) so a getDefaultValue call during superclass construction reads the
		// physics definition rather than null.
		this.physics=_physics;
		super(_dest,_skin,_classOfValue,_fieldText);
		
	}
	
	@Override
	public final Object getDefaultValue()
	{
		return this.physics.mBodyDef.type;
	}
	
	@Override
	public final void onSelected(final Object newValue)
	{
		// The cast requires the row's values to be BodyType constants; any other object throws
		// ClassCastException here.
		final BodyType bt = (BodyType)newValue;		
		super.onSelected(bt);

		this.physics.mBodyDef.type = bt;

		this.physics.applyToSelectedBody();		
	}
}
