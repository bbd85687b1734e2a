/*
 * Applies buoyancy and drag to physics bodies in contact with the owner's body sensor, treating
 * the region below a horizontal surface line as fluid. On each act tick, if the generator has a
 * sensor and is not stopped, it reads world gravity. It then passes every contacting body whose
 * origin lies below the surface to applyGeneratorToWater, which runs ApplyToFixture on each of
 * that body's fixtures. ApplyToFixture finds the submerged area and centroid, then applies an
 * upward buoyancy force, a linear drag force relative to mFluidVelocity and a damping torque. The
 * editor UI exposes the surface, density and drag settings as sliders.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.GeneratorState;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorBody;
import axl.actors.generators.sensors.SensorableBody;
import app.editor.EditorTable;
import app.editor.EditorSettings;
import axl.editor.brushes._BrushItem;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import geometry.utils.DebugOverlay;
import geometry.utils.FluidMath;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

public class ComponentGeneratorBouyancy extends ComponentGenerator {

	/**
	 * When false, drawDebug draws the surface line and normal indicator; when true it draws
	 * nothing of its own beyond the base class.
	 */
	private static final boolean DEBUG_BUOYANCY = false;

	private static final long serialVersionUID = -2061770049762505779L;

	/**
	 * Scratch vectors shared by every instance; each is reset at the start of the ApplyToFixture
	 * step that uses it, so none carries values between calls.
	 */
	private static final Vector2 mTmp = new Vector2();
	private static final Vector2 mSC = new Vector2();
	private static final Vector2 mAreac = new Vector2();
	private static final Vector2 mMassc = new Vector2();

	/**
	 * When true, the fixture's own density weights the mass centroid and decides whether the
	 * fixture is skipped; when false, mFluidDensity does both. The buoyancy force itself always
	 * uses mFluidDensity.
	 */
	public boolean mUseDensity = true;
	public float mFluidDensity;
	public float mLinearDrag;
	public float mAngularDrag;
	/**
	 * Overwritten from the physics world's gravity on every act call, so edits to it do not
	 * persist.
	 */
	public final Vector2 mGravity = new Vector2();
	/**
	 * Linear drag acts on the body's velocity relative to this vector, so a still body in a moving
	 * fluid is pushed along with it.
	 */
	public final Vector2 mFluidVelocity = new Vector2();
	/**
	 * Offset in pixels added to the owner's y position; act and ApplyToFixture convert the sum to
	 * meters.
	 */
	public float mSurfaceHeight;
	/**
	 * Passed to the submerged-area computation as the surface normal and drawn by drawDebug's
	 * angle indicator.
	 */
	public final Vector2 mSurfaceNormal = new Vector2();

	/**
	 * Applies buoyancy and drag forces to the submerged part of a fixture.
	 * 
	 * @return true if a submerged area was found and forces were applied
	 */
	private boolean ApplyToFixture(Fixture fixture, EditorActor actor) {
		float density = mUseDensity ? fixture.getDensity() : mFluidDensity;

		// Sensor fixtures and fixtures whose chosen density is zero receive no forces.
		if (fixture.isSensor() || density == 0) {
			return false;
		}

		Body body = fixture.getBody();

		mAreac.set(Vector2.Zero);
		mMassc.set(Vector2.Zero);
		float area = 0f;
		Shape shape = fixture.getShape();

		// Converts the surface from pixels to meters, e.g. owner y 100, mSurfaceHeight 20 and 0.01
		// meters per pixel give 1.2 m.
		float surfaceHeight = (actor.getY() + mSurfaceHeight)
				* actor.getStage().metersPerPixel;

		mSC.set(Vector2.Zero);
		// mSC is passed to the circle and polygon computations only; the edge and chain cases do
		// not receive it, so it stays zero for them.
		switch (shape.getType()) {
			case Circle :
				area = FluidMath.computeSubmergedArea((CircleShape) shape, mSurfaceNormal,
						surfaceHeight, body.getTransform(), mSC);
				break;
			case Polygon :
				area = FluidMath.computeSubmergedArea((PolygonShape) shape, mSurfaceNormal,
						surfaceHeight, body.getTransform(), mSC);
				break;
			case Edge :
				body.getTransform();
				area = FluidMath.computeEdgeSubmergedArea();
				break;
			case Chain :
				body.getTransform();
				area = FluidMath.computeChainSubmergedArea();
				break;
		}

		// With one fixture per call the sums equal this fixture's area and mass, so both centroids
		// below reduce to mSC whenever area and density are nonzero.
		float areaSum = 0;
		float massSum = 0;

		areaSum += area;
		mAreac.x += mSC.x * area;
		mAreac.y += mSC.y * area;

		massSum += area * density;

		mMassc.x += mSC.x * area * density;
		mMassc.y += mSC.y * area * density;

		mAreac.x /= areaSum;
		mAreac.y /= areaSum;

		mMassc.x /= massSum;
		mMassc.y /= massSum;

		// A fixture with no submerged area stops here, before any force is applied.
		if (areaSum < Float.MIN_VALUE) {
			return false;
		}

		// Apply buoyancy force
		mTmp.set(mGravity).scl(-mFluidDensity * areaSum);
		// The force opposes gravity and scales with submerged area, e.g. gravity (0, -10),
		// mFluidDensity 1 and area 2 give (0, 20), applied at the mass centroid.
		body.applyForce(mTmp, mMassc, true);

		// Drag opposes the submerged centroid's velocity relative to the fluid, e.g. relative
		// velocity (3, 0), mLinearDrag 0.5 and area 2 give (-3, 0).
		mTmp.set(body.getLinearVelocityFromWorldPoint(mAreac)
				.sub(mFluidVelocity).scl(-mLinearDrag * areaSum));
		body.applyForce(mTmp, mAreac, true);

		// Apply drag
		float mass = body.getMass();
		// Mass is clamped to at least 1 so a light body's inertia is not divided by a small
		// number, e.g. mass 0.5 is used as 1.
		if (mass < 1)
			mass = 1;
		// The torque opposes the angular velocity, scaled by inertia over mass, submerged area and
		// mAngularDrag.
		body.applyTorque(
				-body.getInertia() / mass * areaSum
						* body.getAngularVelocity() * mAngularDrag, true);

		return true;
	}

	@Override
	public void act(float deltaTime, TweenActor actor, SimulationStage stage) {
		super.act(deltaTime, actor, stage);

		// Body positions are in meters, so the pixel surface height is converted before the
		// comparison below.
		float surfaceHeight = actor.getY() + mSurfaceHeight;
		float surfaceHeightMeters = surfaceHeight * stage.metersPerPixel;

		mGravity.set(stage.physicsSimulator.world.getGravity());

		if (mCurrentSensor != null && (current_state != GeneratorState.STOPPED)) {

			// only bodies below the surface are affected
			for (SensorableBody sensorableBody : actor.mSensorableBodiesInContact) {

				// The test uses only the body's origin, so a body whose origin is above the
				// surface gets no force even if some of its fixtures are submerged.
				if (sensorableBody.getBody().getPosition().y < surfaceHeightMeters) {
					applyGeneratorToWater(actor, sensorableBody, true);
				}

			}
		}
	}

	@Override
	public boolean applyGeneratorToWater(TweenActor actor,
			SensorableBody sensorableBody, boolean earlyInfluenceStage) {
		// Each fixture is processed on its own; the per-fixture result is ignored and true is
		// always returned.
		Array<Fixture> twoFixtures = sensorableBody.getBody().getFixtureList();

		for (int i = 0; i < twoFixtures.size; i++) {

			Fixture fixture = twoFixtures.get(i);
			ApplyToFixture(fixture, actor);
		}
		return true;
	}

	@Override
	public void drawDebug(EditorActor actor, ShapeRenderer shapes,
			SimulationStage currentStage) {
		super.drawDebug(actor, shapes, currentStage);

		if (!DEBUG_BUOYANCY) {
			shapes.begin(ShapeType.Line);
			shapes.setColor(0, 1, 0, 0.8f);

			int max_lims = 0;
			// any debugging of the surface itself goes here;

			for (int i = 0; i <= max_lims; i++) {

				float ly = actor.getY() + i * 0 + mSurfaceHeight;
				shapes.line(Integer.MIN_VALUE, ly, Float.MAX_VALUE, ly);
			}
			shapes.end();
			DebugOverlay.drawAngleIndicator(mSurfaceNormal, this.getOwner());

		}
	}

	@Override
	public void onCreateCollisionSensors(ArrayList<ICollisionSensor> collisionSensors) {
		collisionSensors.add(new SensorBody());
	}

	@Override
	public void onCreateComponentUI(EditorTable tweenLayout, Skin skin,
			EditorActor actor) {
		super.onCreateComponentUI(tweenLayout, skin, actor);

		// The slider helper objects are not stored; they are built with the layout and skin they
		// use.
		new SurfaceNormalXSlider(this, tweenLayout, skin, "mSurfaceNormal X");
		new SurfaceNormalYSlider(this, tweenLayout, skin, "mSurfaceNormal Y");
		new SurfaceHeightSlider(this, tweenLayout, skin, "Surface Height");

		new UseDensityToggle(this, tweenLayout, skin, "mUseDensity");

		{
			// Each block adds a name label, a value label rounded to two decimals and a slider,
			// then ends the row; fluid density ranges from 0 to 4 in steps of 0.01.
			Label tweenLabelMesh = new Label("" + EditorSettings.roundFloat(mFluidDensity, 2), skin);
			Slider fluidDensitySlider = new Slider(0, 4, 0.01f, false, skin);
			fluidDensitySlider.setValue(mFluidDensity);
			fluidDensitySlider.addListener(new FluidDensitySlider(this, this, fluidDensitySlider, tweenLabelMesh));

			tweenLayout.add(new Label("Fluid density", skin));
			tweenLayout.add(tweenLabelMesh);
			tweenLayout.add(fluidDensitySlider);
			tweenLayout.row().fillX();
		}

		{
			Label tweenLabelMesh = new Label("" + EditorSettings.roundFloat(mLinearDrag, 2), skin);
			// Linear drag ranges from 0 to 10; the variable name is reused from the density block.
			Slider fluidDensitySlider = new Slider(0, 10, 0.01f, false, skin);
			fluidDensitySlider.setValue(mLinearDrag);
			fluidDensitySlider.addListener(new LinearDragSlider(this, this, fluidDensitySlider, tweenLabelMesh));

			tweenLayout.add(new Label("Linear drag", skin));
			tweenLayout.add(tweenLabelMesh);
			tweenLayout.add(fluidDensitySlider);
			tweenLayout.row().fillX();
		}

		{
			Label tweenLabelMesh = new Label("" + EditorSettings.roundFloat(mAngularDrag, 2), skin);
			// Angular drag ranges from 0 to 5.
			Slider fluidDensitySlider = new Slider(0, 5, 0.01f, false, skin);
			fluidDensitySlider.setValue(mAngularDrag);
			fluidDensitySlider.addListener(new AngularDragSlider(this, this, fluidDensitySlider, tweenLabelMesh));

			tweenLayout.add(new Label("Angular drag", skin));
			tweenLayout.add(tweenLabelMesh);
			tweenLayout.add(fluidDensitySlider);
			tweenLayout.row().fillX();
		}

	}

	@Override
	public boolean onLoadComponent(EditorActor actor, SimulationStage stage,
			boolean createPhysics, ExplosionSaveable saveable,
			_BrushItem item, Savefile savefile) {
		// No loading is done beyond the base component's.
		boolean superResult = super.onLoadComponent(actor, stage, createPhysics, saveable, item, savefile);

		return superResult;
	}

	@Override
	public String toString() {
		return "Bouyancy";
	}
}
