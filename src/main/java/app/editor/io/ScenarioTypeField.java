/*
 * Binds a selection row over an enum class to the scenario's type field tp: the row starts from
 * the stored type, and each choice is stored.
 */
package app.editor.io;

import app.editor.GenericSelectRow;
import axl.scenarios.ScenarioType;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScenarioTypeField extends GenericSelectRow
{
	final DefinitionScenario scenario;

	ScenarioTypeField( DefinitionScenario scen, Table root, Skin skin, Class< ? > class_of_enum, String json_title )
	{
		scenario = scen;
		super( root, skin, class_of_enum, json_title );
	}

	@Override
	public void onSelected( Object selected )
	{
		// Casting first means a value that is not a ScenarioType throws before either the
		// superclass or the scenario sees it.
		final ScenarioType type = ( ScenarioType ) selected;
		super.onSelected( type );
		scenario.tp = type;
	}

	@Override
	public Object getDefaultValue(  )
	{
		return ( scenario.tp );
	};
}
