/*
 * Binds a selection row over an enum class to the scenario's load mode: the row starts from the
 * stored mode, and each choice is stored.
 */
package app.editor.io;

import app.editor.GenericSelectRow;
import axl.scenarios.ScenarioLoadMode;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScenarioLoadModeField extends GenericSelectRow
{
	final DefinitionScenario scenario;

	ScenarioLoadModeField( DefinitionScenario scen, Table root, Skin skin, Class< ? > class_of_enum,
			String json_title )
	{
		scenario = scen;
		super( root, skin, class_of_enum, json_title );
	}

	@Override
	public void onSelected( Object selected )
	{
		// The cast requires the row to offer ScenarioLoadMode values; any other object throws
		// ClassCastException before anything is stored.
		final ScenarioLoadMode mode = ( ScenarioLoadMode ) selected;
		super.onSelected( mode );
		scenario.loadMode = mode;
	}

	@Override
	public Object getDefaultValue(  )
	{
		return (scenario.loadMode);
	}
}
