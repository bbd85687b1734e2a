/*
 * Shows a text row, titled by the given string, whose initial text is the scenario's UUID; this
 * class adds no code that stores edited text back.
 */
package app.editor.io;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ScenarioUuidField extends TextFieldRow
{

	final DefinitionScenario scenario;

	ScenarioUuidField( DefinitionScenario scenario, String uuid_string, Table root, Skin skin )
	{
		this.scenario = scenario;
		super( uuid_string, root, skin );
	}

	@Override
	protected String getInitialText(  )
	{
		return scenario.getUUID( );
	}
}
