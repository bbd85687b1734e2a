/*
 * Component selector row in GeometryEditor that reads and writes the static
 * GeometryEditor.geometryUuid, so the chosen geometry component is shared through that field.
 * Choosing a component also switches the editor to vertex editing mode.
 */
package app.editor;

import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class GeometryComponentField extends ComponentSelectRow
{
	final GeometryEditor owner;
	
	GeometryComponentField(GeometryEditor owner, ExplosionSaveable model,
			Class classType, Table parent, Skin skin, String label)
	{
		super(model, classType, parent, skin, label);
			
		this.owner = owner;
	}
	
	@Override
	public final String getSelectedUuid()
	{
		return GeometryEditor.geometryUuid;
	}
	
	@Override
	public final void onComponentSelected(DefinitionComponent value)
	{
		super.onComponentSelected(value);
		
		// Concatenating with an empty string turns a null UUID into the text "null".
		GeometryEditor.geometryUuid =  "" + value.getUUID();
		
		EditorState.setEditMode(EDIT_MODE.VERTICES);
	}
}
