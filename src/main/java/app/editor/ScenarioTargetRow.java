/*
 * Builds a "Target" row whose 150-pixel select box lists every scenario of the current project,
 * preselected from getTarget when that is non-null. Changes go to a SceneSelectListener given this
 * row and the box.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.DefinitionScenario;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ScenarioTargetRow
{
	Label				label;

	public ScenarioTargetRow(Table table, Skin skin)
	{

		label = new Label("Target", skin);

		Array<DefinitionScenario> mScenarios = new Array<DefinitionScenario>();
		// Copies the scenarios into a gdx Array for the select box; the project's list itself is
		// not altered.
		for (DefinitionScenario scen : ProjectManager.getCurrentProject().mScenarios.list)
			mScenarios.add(scen);

		SelectBox box = new SelectBox(skin);
		box.setItems(mScenarios);
		// getTarget returns null in this class, so the box keeps its default first entry.
		if (getTarget() != null)
			box.setSelected(getTarget());

		box.addListener(new SceneSelectListener(this, box));

		table.add(label).align(Align.left);
		table.add(new Label("", skin));
		table.add(box).width(150).align(Align.left);
		table.row().fillX();

	}

	public DefinitionScenario getTarget() {
		return null;
	}

	public void setTarget(DefinitionScenario scene) {
	}
}
