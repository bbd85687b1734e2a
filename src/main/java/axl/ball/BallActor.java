/*
 * Simulated ball bound to a Box2D body that each simulation frame ages, removes after its life
 * time, and turns and stretches along its velocity for drawing. Contact tracking comes from
 * SensorableBody. The owner's ComponentSpawn supplies the radius, life time, material and per-type
 * maximum scales. actSensorable must run before drawInPolyBatch, since it fills the cached
 * position, size, angle and scales that drawing reads. Subclasses implement onSleepChange, which
 * runs only when the body's awake state flips.
 */
package axl.ball;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentSpawn;
import app.core.GameApp;
import app.editor.EditorTable;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.esotericsoftware.spine.SkeletonRenderer;

public abstract class BallActor extends SensorableBody implements Disposable {

	/**
	 * Drawn size, set only in actSensorable, so it is 0 until the first simulated frame.
	 */
	public float bWidth;
	public float bHeight;
	public float mCurrentAngle = 0;
	public float mDestAngle = 0;
	public ComponentSpawn pComponent;
	public float mX = 0f;
	public float mY = 0f;
	public Fixture mFixture;
	public TextureRegion mTextureRegion;
	public Integer mCurrentBallType = 0;
	private float minSpeedToRotate = 0.5f;
	public float mCurrentScaleX = 1f;
	public float mCurrentScaleY;
	public Vector2 mBodyLinearVelocity = new Vector2();
	public Vector2 mBodyPositionVector = new Vector2();
	private boolean isSleeping = false;
	public Array<Runnable> mOnContactRunnableExecuteOnRemove;
	public boolean mOnContactRunnableExecuteOnRemove_launched = false;

	public TweenActor mOwner;
	public float mInternalTimer;
	public Color mColor = new Color(1, 1, 1, 1);
	private float sleepingCheckDelay;
	private float pRandomSleepingDelay;
	/**
	 * The drawn quad is radius times this ratio wide and is shifted back by half of that, so it
	 * centers on the body.
	 */
	public final float pDiffBodyVsDraw = 1.4f;
	public final String baseScaleX = "maxScaleX", baseScaleY = "maxScaleY";
	public SimulationStage mStageSimulation;

	/**
	 * Upper clamps for the stretch scales; 1.2 unless loaded from the per-type custom values or
	 * changed by the editor sliders.
	 */
	transient float tmpScaleX = 1.2f, tmpScaleY = 1.2f;
	private float absX;
	private float absY;

	/**
	 * Leaves the body, component and texture null; drawInPolyBatch returns early for them and
	 * onCreateEditorProperties looks up the component.
	 */
	public BallActor() {
		mInternalTimer = 0f;
	}

	public BallActor(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
		mInternalTimer = 0f;
		mFixture = fixture;
		this.setBody(body);
		mOwner = owner;
		this.pComponent = mOwner.saveData.findComponent(ComponentSpawn.class);
		mCurrentBallType = type;

		// Editor mode resolves the material through the asset atlas; otherwise a new region wraps
		// the material's whole texture.
		if (GameApp.instance.editorMode) {
			mTextureRegion = GameApp.instance.assets.findAtlasRegion(pComponent.mDefinitionRenderOptionsSpawn.getMaterial());
		} else {
			mTextureRegion = new TextureRegion(pComponent.mDefinitionRenderOptionsSpawn.getMaterial().getTexture()
					.getTextureInstance());

		}
		mBodyPositionVector.set(body.getPosition());
		// Random threshold in [1, 2] seconds at which sleepingCheckDelay wraps back to zero.
		this.pRandomSleepingDelay = MathUtils.random(1f, 2f);
		mStageSimulation = stage;
		tmpScaleX = pComponent.getCustomValue(baseScaleX, mCurrentBallType, 1.2f);
		tmpScaleY = pComponent.getCustomValue(baseScaleY, mCurrentBallType, 1.2f);
	}

	private void setIsSleeping(boolean b) {
		if (b != isSleeping) {
			this.isSleeping = b;
			onSleepChange(isSleeping);
		}
	}

	@Override
	public void actSensorable(float delta, SimulationStage simulation) {
		if (simulation.physicsSimulator.simulating) {
			if (getBody().isActive()) {
				// Age grows only while the body is active. A maximumLifeTime of 0 or less means
				// the ball never expires.
				mInternalTimer += delta; 
			}
			// the ball is removed once its life time is over
			if (mInternalTimer > pComponent.maximumLifeTime && pComponent.maximumLifeTime > 0) {
				mStageSimulation.physicsSimulator.queueBodyRemoval(getBody());
			} else {
				mBodyLinearVelocity.set(getBody().getLinearVelocity());
				mBodyPositionVector.set(getBody().getPosition());

				super.actSensorable(delta, simulation);

				sleepingCheckDelay += delta;
				// Called every frame, but setIsSleeping fires onSleepChange only on a change.
				setIsSleeping(!getBody().isAwake());
				if (sleepingCheckDelay > pRandomSleepingDelay) {
					sleepingCheckDelay = 0;

				}

				absX = Math.abs(mBodyLinearVelocity.x);
				absY = Math.abs(mBodyLinearVelocity.y);

				float sizeCoef = 1.4f;
				bWidth = pComponent.config_waterRadius * sizeCoef;
				bHeight = pComponent.config_waterRadius * sizeCoef;

				// Below a summed speed of 0.5 the heading is left as is, so balls near rest keep
				// their last angle.
				if ((absX + absY > minSpeedToRotate)) {
					float angle = mBodyLinearVelocity.angle();
					setDestAngle(GeometryUtils2.normalizeAngle(angle));
				}

				// stretch the ball along its velocity only when the frame rate allows it
				if ((Gdx.graphics.getFramesPerSecond() > 20)) {
					// Example: absX 9, absY 4.5 give destinations 2 and 1.2. With delta 1/60 the X
					// scale moves from 1 by 16 times the gap times delta to about 1.27, then is
					// clamped to tmpScaleX (1.2 by default). The clamp also caps the overshoot
					// when 16 times delta exceeds 1.
					mDestScaleX = ((1.0f + (absY * 1.0f) / 4.5f));
					mDestScaleY = ((1.0f + (absX * 1.0f) / 45.0f));

					float tmpX = mDestScaleX - mCurrentScaleX;
					mCurrentScaleY = (MathUtils.clamp(mCurrentScaleY + (mDestScaleY - mCurrentScaleY) * 4f * 4 * delta,
							0, tmpScaleY));
					mCurrentScaleX = MathUtils.clamp(mCurrentScaleX + tmpX * 4f * 4 * delta + 0f, 0, tmpScaleX);
				} else {
					// At 20 fps or below, stretching is dropped and the ball is drawn unscaled.
					mCurrentScaleY = 1;
					mCurrentScaleX = 1;
				}
			}
		}

	}

	private float mDestScaleX;
	private float mDestScaleY;

	@Override
	public void dispose() {
		// Contact unlinking happens first; the component's live count and particle list are
		// updated only when the owner, its data and the component all exist.
		super.dispose();
		if (mOwner != null && mOwner.saveData != null && pComponent != null) {
			pComponent.alive -= 1;
			pComponent.particles.removeValue(this, true);
		}

		if (mOnContactRunnableExecuteOnRemove != null) {
			mOnContactRunnableExecuteOnRemove.clear();
			mOnContactRunnableExecuteOnRemove = null;
		}
	}

	public void drawAttachmentBall(RenderContext renderContext, PolygonSpriteBatch p, SkeletonRenderer mSkelRenderer,
			SpriteBatch spriteBatch) {
	}

	public void drawInPolyBatch(SpriteBatch spriteBatch, SkeletonRenderer mSkelRenderer, PolygonSpriteBatch p,
			SimulationStage mStageSimulation) {
		if (pComponent == null || mTextureRegion == null) {
			return;
		}
		// Example: radius 20 gives a 28-pixel quad with origin (14, 14). The body position in
		// meters times pixelsPerMeter, minus 14, places the quad's centre on the body, and scaling
		// and rotation pivot there.
		float PTM_RATIO = mStageSimulation.pixelsPerMeter;

		mX = -pComponent.config_waterRadius * (pDiffBodyVsDraw * 1.0f) / 2f + mBodyPositionVector.x * PTM_RATIO;
		mY = -pComponent.config_waterRadius * (pDiffBodyVsDraw * 1.0f) / 2f + mBodyPositionVector.y * PTM_RATIO;

		p.setColor(pComponent.mDefinitionRenderOptionsSpawn.getMaterialColor());

		p.draw(mTextureRegion, mX, mY, pComponent.config_waterRadius * (pDiffBodyVsDraw * 1.0f) / 2f,
				pComponent.config_waterRadius * (pDiffBodyVsDraw * 1.0f) / 2f, // origin
				bWidth, bHeight, // width, height
				mCurrentScaleX, mCurrentScaleY, mCurrentAngle);
	}

	public void onCreateEditorProperties(EditorTable editor, EditorActor fixtureToInsert, Skin skin) {
		// Balls built with the no-arg constructor get their component from the edited actor here,
		// so the sliders below can read it.
		if(this.pComponent == null) {
			this.pComponent = fixtureToInsert.saveData.findComponent(ComponentSpawn.class);			
		}
		new MaxScaleXSlider(this, editor, skin, baseScaleX);
		new MaxScaleYSlider(this, editor, skin, baseScaleY);
	}

	public void onDestroyBody(SimulationStage stage, boolean fromExplosion) {
	}

	protected abstract void onSleepChange(boolean b);

	public void setDestAngle(float f) {
		// The step uses the previously stored destination, and the new target f is stored only
		// afterwards, so turning toward f starts on the next call. Example: a difference of 90 at
		// 1/60 s moves the angle by 37.5 degrees.
		float difference = GeometryUtils2.angleDifference(mCurrentAngle, mDestAngle);
		float diffAngle = difference * Gdx.graphics.getDeltaTime() * 25;
		mCurrentAngle = mCurrentAngle + diffAngle;
		mDestAngle = f;
	}

}
