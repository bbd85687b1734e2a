/*
 * Plays a libGDX particle effect at the owner's position, either as a whole or through one named
 * emitter. onLoadComponent copies the effect from ParticleManager's loaded map, configures the
 * emitters from mDefinitionParticle and starts them. draw then advances and draws the effect each
 * frame, moving time forward only while the stage's physics simulator is simulating.
 * releaseHandles drops both references.
 */
package game.components;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionParticle;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.managers.ParticleManager;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import toxi.geom.Rect;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.collision.BoundingBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;

public class ComponentRenderableParticle extends RenderableComponent {

	/**
	 * A copy of the loaded effect owned by this component, drawn as a whole when renderAllEmmiters
	 * is set.
	 */
	transient private ParticleEffect effectRunning;
	/**
	 * The single named emitter that is drawn when renderAllEmmiters is off.
	 */
	transient private ParticleEmitter emmiterRunning;

	public DefinitionParticle mDefinitionParticle = new DefinitionParticle();

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		// Returning null means no other components are required.
		return null;
	}

	@Override
	public void draw(RenderContext ctx, float delta, ShapeRenderer shaper, SpriteBatch batcher, Camera camera) {
		super.draw(ctx, delta, shaper, batcher, camera);
		
		
		if (effectRunning != null) {

			ClippedApp.beginBatchAndFlush(ctx, batcher);
			batcher.enableBlending();
			if (mDefinitionParticle.renderAllEmmiters) {
				effectRunning.setPosition(getOwner().getX(), getOwner().getY());
				
				// Time stands still while the simulation is paused, so the effect is drawn frozen;
				// otherwise the frame delta is scaled by speedFactor.
				float deltaTime = (!getOwner().getStage().physicsSimulator.simulating ? 0f : Gdx.graphics.getDeltaTime()* mDefinitionParticle.speedFactor);
				effectRunning.draw(batcher, deltaTime);

				BoundingBox ab = effectRunning.getBoundingBox();
				Rect bounds = getOwner().getBounds();
				// The owner's bounds are centered on its origin from the effect's bounding box; a
				// 40 by 20 box gives x -20, width 40, y -10 and height 20.
				bounds.x = -ab.getWidth() / 2;
				bounds.width = ab.getWidth();
				bounds.y = -ab.getHeight() / 2;
				bounds.height = ab.getHeight();

			}
			else {
				if (emmiterRunning != null) {
					if (getOwner().getStage().physicsSimulator.simulating) {
						emmiterRunning.update(Gdx.graphics.getDeltaTime() * mDefinitionParticle.speedFactor);
					}

					emmiterRunning.draw(batcher);

					// The position is set after drawing, so a move shows up from the next frame.
					emmiterRunning.setPosition(getOwner().getX(), getOwner().getY());

					// A finished emitter is restarted, so the single emitter loops.
					if (emmiterRunning.isComplete()) {
						emmiterRunning.allowCompletion();
						emmiterRunning.start();

					}
				}
			}

		}
	}

	@Override
	public void onCreateComponentUI(EditorTable parent, Skin skin, EditorActor forTarget) {
		super.onCreateComponentUI(parent, skin, forTarget);
		mDefinitionParticle.createUI(parent, skin, getOwner(), null);
	}

	@Override
	public boolean onLoadComponent(EditorActor owner, SimulationStage stage, boolean isInSimulation, ExplosionSaveable saveData, _BrushItem fromNode, Savefile savefile) {

		boolean success = super.onLoadComponent(owner, stage, isInSimulation, saveData, fromNode, savefile);

		if (success) {
			if (mDefinitionParticle == null) {
				mDefinitionParticle = new DefinitionParticle();
			}

			// skip when no effect file is set
			if (mDefinitionParticle.getParticleEffectFilename() != null && !mDefinitionParticle.getParticleEffectFilename().equalsIgnoreCase("null")) {

				ObjectMap<String, ParticleEffect> loadedEffects = ParticleManager.getEffects();
				// Loading fails with an error when the effect map is missing or lacks the file.
				if (loadedEffects == null || !loadedEffects.containsKey(mDefinitionParticle.getParticleEffectFilename())) {
					addError(stage, "cannot find particleeffect in map:" + loadedEffects);
					return false;
				}

				// The copy constructor gives this component its own emitters, so its settings and
				// timing do not affect the shared effect in the map.
				effectRunning = new ParticleEffect(loadedEffects.get(mDefinitionParticle.getParticleEffectFilename()));

				// configure and start every emitter of the effect
				if (mDefinitionParticle.renderAllEmmiters && effectRunning != null) {
					Array<ParticleEmitter> emmiters = effectRunning.getEmitters();
					for (ParticleEmitter em : emmiters) {
						em.setAttached(mDefinitionParticle.isAttached);
						em.setAligned(mDefinitionParticle.isAligned);
						em.setContinuous(mDefinitionParticle.isContinuous);
						em.setBehind(mDefinitionParticle.isbehind);
					}
					effectRunning.start();
				}

				if (effectRunning != null && !mDefinitionParticle.renderAllEmmiters) {

					GameApp.instance.assets.getRegion(mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getFilename(), mDefinitionRenderOptionsAttachment.getMaterial());

					// A missing emitter only records an error; the method still returns the
					// superclass's success.
					emmiterRunning = effectRunning.findEmitter(mDefinitionParticle.getParticleEffectEmitterName());

					

					if (emmiterRunning != null) {
						emmiterRunning.setAdditive(mDefinitionParticle.isAdditive);
						emmiterRunning.setAttached(mDefinitionParticle.isAttached);
						emmiterRunning.setAligned(mDefinitionParticle.isAligned);
						emmiterRunning.setContinuous(mDefinitionParticle.isContinuous);
						emmiterRunning.setBehind(mDefinitionParticle.isbehind);
						emmiterRunning.start();
					}
					else {

						effectRunning.getEmitters();
						addError(stage, "cant find emitter " + mDefinitionParticle.getParticleEffectEmitterName() + " in effect:" + mDefinitionParticle.getParticleEffectFilename());
					}
				}
			}
		}

		return success;
	}

	@Override
	public void releaseHandles() {
		super.releaseHandles();
		effectRunning = null;
		emmiterRunning = null;
	}

}
