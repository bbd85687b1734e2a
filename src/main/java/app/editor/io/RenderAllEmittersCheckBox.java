/*
 * Binds a checkbox to the particle definition's renderAllEmmiters flag: readValue reports the
 * stored flag, and each toggle writes the new state back after the base class has handled it.
 */
package app.editor.io;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class RenderAllEmittersCheckBox extends CheckBoxOption
{
	final DefinitionParticle particle;

	RenderAllEmittersCheckBox(DefinitionParticle particle, Table t, Skin skin, String id)
	{
		this.particle = particle;
		super(t, skin, id);
	}

	@Override
	public final void onToggle(boolean check)
	{
		super.onToggle(check);
		particle.renderAllEmmiters = check;
	}

	@Override
	public final boolean readValue()
	{
		return particle.renderAllEmmiters;
	}
}
