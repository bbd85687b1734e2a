/*
 * Builds a labelled row whose select box lists every joint defined in the scene being edited. The
 * box is preselected from getSelectedJointUID, and changes flow through JointSelectListener to
 * setSelectedJointUID.
 */
package app.editor;

import app.editor.io.DefinitionJoint;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class JointSelectorRow extends Actor
{
	Label label;

	public JointSelectorRow(Table table, Skin skin)
	{
		label = new Label("Subject Joint", skin);
		table.add(label).align(Align.left);

		Array<String> names = new Array<String>();
		for (DefinitionJoint part : StageEditor.instance.getScene().savefile.mDefinedJoints)
			names.add(part.name + " (" + part.mJointDef.getClass().getSimpleName() + ")");

		SelectBox box = new SelectBox(skin);
		box.setItems(names);
		int ParticleIndex = 0, index = 0;

		// preselect the last joint whose UID matches the current one
		for (DefinitionJoint p : StageEditor.instance.getScene().savefile.mDefinedJoints)
		{
			// With no match ParticleIndex keeps its start value, so the first joint is chosen.
			ParticleIndex = (p.jointUID.equalsIgnoreCase(getSelectedJointUID())) ? index : ParticleIndex;
			index++;
		}

		// The guard keeps setSelectedIndex off an empty box when the scene defines no joints.
		if (StageEditor.instance.getScene().savefile.mDefinedJoints.size() > 0)
		box.setSelectedIndex(ParticleIndex);

		box.addListener(new JointSelectListener(this, box));
		table.add(new Label("", skin));
		table.add(box).minWidth(150).maxWidth(150).align(Align.left);
		table.row();

	}

	/**
	 * Returns null in this class; equalsIgnoreCase(null) is false, so no joint matches and index 0
	 * is preselected.
	 */
	public String getSelectedJointUID() {
		return null;
	}

	public void setSelectedJointUID(String stringdata) {
	}
}
