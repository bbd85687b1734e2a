package app.editor.io;

import app.editor.ParticleEffectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Particle effect row backed by a particle definition, which supplies and stores both the effect
 * filename and the emitter name. Both setters pass the value to the base class first and then
 * store it, treating null or the text "null" in any case as no value.
 */
final class ParticleEffectField extends ParticleEffectRow
{
	final DefinitionParticle particle;

	ParticleEffectField(DefinitionParticle particle, Table t, Skin skin, DefinitionParticle obj)
	{
		this.particle = particle;
		super(t, skin, obj);
	}


	@Override
	protected final void setSelectedEmitter(String selectedEmitter)
	{
		super.setSelectedEmitter(selectedEmitter);
		this.particle.setParticleEffectEmitterName(selectedEmitter);
		// For example, "NULL" is first stored as text and then replaced by null.
		if (selectedEmitter == null || selectedEmitter.equalsIgnoreCase("null"))
			this.particle.setParticleEffectEmitterName(null);
	}

	@Override
	public final String getEffectName()
	{
		return this.particle.getParticleEffectFilename();
	}

	@Override
	protected final void setEffectName(String effectName)
	{
		super.setEffectName(effectName);
		this.particle.setParticleEffectFilename(effectName);
		if (effectName == null || effectName.equalsIgnoreCase("null"))
			this.particle.setParticleEffectFilename(null);
	}

	@Override
	protected final String getSelectedEmitter()
	{
		return this.particle.getParticleEffectEmitterName();
	}

}
