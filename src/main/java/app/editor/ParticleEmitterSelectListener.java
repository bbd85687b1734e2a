/*
 * Copies the emitter chosen in the row's emitterBox into the row through setSelectedEmitter on
 * each change; it is attached only when that box was created.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ParticleEmitterSelectListener extends ChangeListener
{
	final ParticleEffectRow			row;

	ParticleEmitterSelectListener(ParticleEffectRow particleEffectSelectorRow)
	{
		row = particleEffectSelectorRow;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		row.setSelectedEmitter(row.emitterBox.getSelected());

	}
}
