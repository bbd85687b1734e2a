/*
 * Applies a new effect choice to its row. When the particle picks a single emitter, it also
 * rebuilds the emitter box for that effect and selects the first entry.
 */
package app.editor;

import app.editor.io.DefinitionParticle;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ParticleEffectSelectListener extends ChangeListener
{
	final ParticleEffectRow			row;
	final DefinitionParticle	particle;

	ParticleEffectSelectListener(ParticleEffectRow particleEffectSelectorRow, SelectBox particleEffectBox, DefinitionParticle particle)
	{
		row = particleEffectSelectorRow;
		box = particleEffectBox;
		this.particle = particle;
	}

	final SelectBox					box;

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{

		row.setEffectName((String) box.getSelected());

		if (particle.renderAllEmmiters == false)
		{
			// The emitter list is derived from the effect name just stored, so setEffectName has
			// to run before getEmitterNames.
			row.emitterBox.setItems(row.getEmitterNames());
			// Index 0 is the "null" entry getEmitterNames puts first, so switching effect clears
			// the earlier emitter choice.
			row.emitterBox.setSelectedIndex(0);
		}
	}
}
