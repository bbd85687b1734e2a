/*
 * Checkbox that chooses whether a render uses its material's own color or a separate override.
 * Checked means no override is stored, which is also how readValue derives the state, and each
 * toggle asks an open properties panel to refresh.
 */
package app.editor.io;

import app.editor.ActorPropertiesWindow;
import axl.stages.StageEditor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import app.editor.CheckBoxOption;

final class MaterialColorCheckBox extends CheckBoxOption
{
	final DefinitionMaterial material;
	final DefinitionRender render;

	MaterialColorCheckBox(DefinitionMaterial material, Table t, Skin skin, String id, DefinitionRender render)
	{
		this.material = material;
		this.render = render;
		super(t, skin, id);
	}

	@Override
	public final void onToggle(boolean check)
	{
		super.onToggle(check);
		if (!check)
		{
			// Unchecking seeds the override with a copy of the material's current color, so later
			// edits to the override leave the material's own color object untouched.
			this.render.setMaterialColorOverride(new Color(this.render.getMaterial().getColor().cpy()));
		} else
		{
			// Clearing the override makes readValue report checked.
			this.render.setMaterialColorOverride(null);
		}
		// refreshRequested is raised only while a properties panel exists.
		if (StageEditor.instance.propertiesPanel != null)
		{
			ActorPropertiesWindow.refreshRequested = true;
		}
	}

	@Override
	public final boolean readValue()
	{
		return (this.render.getMaterialColorOverride() == null);
	}
}
