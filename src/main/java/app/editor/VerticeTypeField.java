/*
 * Select row, used in GeometryEditor for VerticeType. Its initial choice comes from the geometry's
 * mType, and each selection is written back to mType after the base class has handled it.
 */
package app.editor;

import game.components.ComponentGeometry;
import app.editor.io.VerticeType;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class VerticeTypeField extends GenericSelectRow
{
	final GeometryEditor editor;
	final ComponentGeometry geometry;
	
	VerticeTypeField(GeometryEditor editor, Table parent, Skin skin, Class classType,
			String label,
			ComponentGeometry geometry)
	{
		this.geometry = geometry;
		super(parent, skin, classType, label);
		
		this.editor = editor;
	}
	
	@Override
	public final Object getDefaultValue()
	{
		return geometry.mType;
	}
	
	@Override
	public final void onSelected(Object value)
	{
		VerticeType type = (VerticeType)value;
		
		super.onSelected(type);
		
		geometry.mType = type;
	}
}
