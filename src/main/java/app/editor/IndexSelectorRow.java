/*
 * Builds a three-cell table row: the rule UID as a label, an empty spacer label, and a select box
 * listing the current project's collision source aliases. The box is preset from getSelectedIndex,
 * and later picks go back through IndexSelectListener to setSelectedIndex.
 */
package app.editor;

import geometry.utils.GeometryUtils2;

import app.core.ProjectManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public class IndexSelectorRow extends Actor
{
	Label label;

	public IndexSelectorRow(Table table, Skin skin, String ruleUID)
	{
		label = new Label(ruleUID, skin);

		SelectBox box = new SelectBox(skin);
		box.setItems(GeometryUtils2.toGdxArray(ProjectManager.getCurrentProject().mCollisionSourceAliases));

		table.add(label).align(Align.left);
		table.add(new Label("", skin));
		table.add(box).fillX().align(Align.left);
		table.row().fillX();

		// The bound check keeps setSelectedIndex inside the list; with an empty alias list (size
		// 0) even index 0 is skipped.
		if (getSelectedIndex() < box.getItems().size)
			box.setSelectedIndex(getSelectedIndex());
		box.addListener(new IndexSelectListener(this, box));

	}

	/**
	 * Returns 0 in this class, so the first alias is preselected whenever the list has one.
	 */
	public int getSelectedIndex() {
		return 0;
	}

	public void setSelectedIndex(int i) {
	}
}
