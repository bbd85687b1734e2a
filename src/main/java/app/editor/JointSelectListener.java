/*
 * Turns a change in the joint box into a joint UID by using the box's selected index as a position
 * in the edited scene's mDefinedJoints list.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class JointSelectListener extends ChangeListener
{
	final JointSelectorRow			row;

	JointSelectListener(JointSelectorRow particleEffectSelectorRow, SelectBox particleEffectBox)
	{
		row = particleEffectSelectorRow;
		box = particleEffectBox;
	}

	final SelectBox					box;

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{

		// This lookup relies on the box items being built from mDefinedJoints in the same order,
		// so box index i names joint i.
		row.setSelectedJointUID( StageEditor.instance.getScene().savefile.mDefinedJoints.get(box.getSelectedIndex()).jointUID);

	}
}
