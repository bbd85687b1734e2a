/*
 * Select row for choosing which geometry component a physics component uses. The current choice is
 * looked up by the stored geometryUUID, and picking a component stores its UUID as a string.
 */
package game.components;

import app.editor.ComponentSelectRow;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class GeometryUUIDField extends ComponentSelectRow
{
	final ComponentPhysics physics;

	GeometryUUIDField(ComponentPhysics physics, ExplosionSaveable saveable,
					  Class<ComponentGeometry> cls, Table titleTable, Skin uiSkin, String title)
	{
		this.physics = physics;
		super(saveable, cls, titleTable, uiSkin, title);
	}

	@Override
	public final String getSelectedUuid()
	{
		return physics.geometryUUID;
	}

	@Override
	public final void onComponentSelected(DefinitionComponent component)
	{
		super.onComponentSelected(component);
		// Concatenating an empty string turns the UUID into its text form, whatever type getUUID
		// returns.
		physics.geometryUUID = component.getUUID() + "";
	}
}
