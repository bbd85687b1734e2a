/*
 * Keeps the project's scenarios and finds one whose UUID appears inside the lowercased argument,
 * returning the first match in list order or null.
 */
package app.editor.io;

import java.util.ArrayList;

public class DefinitionScenarioList extends _SharedDefinition {
	public ArrayList<DefinitionScenario> list = new ArrayList<DefinitionScenario>();

	public DefinitionScenario find(String uuid) {
		for (DefinitionScenario ds : list) {
			if (uuid.toLowerCase().contains(ds.getUUID())) {
				return ds;

			}
		}

		return null;
	}
}
