/*
 * One-shot action that asks its actor's stage for a pooled particle effect from the configured
 * definition's file at (x, y). It then sets every emitter's continuous flag from that definition.
 */
package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.editor.io.DefinitionParticle;

import com.badlogic.gdx.graphics.g2d.ParticleEffectPool.PooledEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ClippedFXRequestGlobalParticleEffect extends Action2
{
	public DefinitionParticle particleEffectName = new DefinitionParticle();

	public float x=0,y=0;

	@Override
	public boolean act( float delta )
	{	
		PooledEffect effectt = this.getActor().getStage().obtainParticleEffect(
				this.particleEffectName.getParticleEffectFilename(),x,y);

		// A null effect from the stage is tolerated; only the emitter setup is skipped.
		if( effectt != null )
		for(ParticleEmitter pe:effectt.getEmitters())
		{
			pe.setContinuous(this.particleEffectName.isContinuous);
		}
		
		// Completes on the first frame, so each run requests exactly one effect.
		return true;
	}
	
	public void createUI(Table table, Skin skin, EditorActor acting, ColorAttachment col)
	{
		super.createUI(table, skin, acting, col);
		particleEffectName.createUI(table, skin, acting, col);
	}
}
