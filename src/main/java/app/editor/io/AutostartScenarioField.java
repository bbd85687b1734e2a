/*
 * Integer row for the project's autostartScenarioIndex. The stored index seeds the field through
 * getDefaultValue, and every change the base class reports through onValueChanged is written back
 * to the project after the base handling.
 */
package app.editor.io;

import app.editor.IntegerFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AutostartScenarioField extends IntegerFieldRow
{

	final DefinitionProject project;

	AutostartScenarioField(DefinitionProject project, String string, Table autostart, Skin skin)
	{
		this.project = project;
		super(string, autostart, skin);
	}


	@Override
	protected final Integer getDefaultValue()
	{
		return this.project.autostartScenarioIndex;
	}


	@Override
	protected final void onValueChanged(int newValue)
	{
		super.onValueChanged(newValue);
		this.project.autostartScenarioIndex = newValue;
	}

}
