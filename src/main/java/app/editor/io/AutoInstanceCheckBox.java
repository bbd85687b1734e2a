/*
 * Binds a checkbox to the joint definition's autoInstance flag: readValue reports the stored flag,
 * and each toggle writes the new state back after the base class has handled it.
 */
package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class AutoInstanceCheckBox extends CheckBoxOption
{
	final DefinitionJoint joint;

	AutoInstanceCheckBox(DefinitionJoint joint, Table t, Skin skin, String id)
	{
		this.joint = joint;
		super(t, skin, id);
	}

	@Override
	public final void onToggle(boolean check)
	{
		super.onToggle(check);
		this.joint.autoInstance = check;
	}

	@Override
	public final boolean readValue()
	{
		return this.joint.autoInstance;
	}
}
