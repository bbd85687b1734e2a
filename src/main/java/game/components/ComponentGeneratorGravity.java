/*
 * Pulls bodies in contact with the owner's body sensor toward the owner, with a force that fades
 * linearly to zero at an effect radius. onLoadComponent must run before onCreateComponentUI,
 * because it fetches the physics component that the UI reads. It also computes mClosestVerticeLen,
 * the base length that mRadius scales into the effect radius. On each act tick, if a sensor exists
 * and the generator is not stopped, every contacting body goes to applyGeneratorToWater.
 * drawComponentDebug outlines the same radius.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.GeneratorState;
import axl.actors.generators.sensors.ICollisionSensor;
import axl.actors.generators.sensors.SensorBody;
import axl.actors.generators.sensors.SensorableBody;
import app.editor.EditorTable;
import app.editor.ShapeTypeClipped;
import axl.editor.brushes._BrushItem;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import toxi.geom.ReadonlyVec2D;
import toxi.geom.Vec2D;

import java.util.ArrayList;

public class ComponentGeneratorGravity extends ComponentGenerator {

	private static final long serialVersionUID = 1205615296399146610L;
	/**
	 * Force magnitude at the owner's position, edited through the Force slider.
	 */
	float mValue;
	/**
	 * Multiplier on mClosestVerticeLen that gives the effect radius in pixels.
	 */
	float mRadius = 1;

	/**
	 * Base radius length: 1 for circle shapes, otherwise the smallest vertex value found in
	 * onLoadComponent.
	 */
	private float mClosestVerticeLen;
	/**
	 * Assigned in onLoadComponent and excluded from serialization.
	 */
	private transient ComponentPhysics physics;

	@Override
	public void act(float delta, TweenActor actor, SimulationStage stage) {
		super.act(delta, actor, stage);
		if (mCurrentSensor != null && (current_state != GeneratorState.STOPPED)) {
			for (SensorableBody sensorable : actor.mSensorableBodiesInContact) {
				applyGeneratorToWater(actor, sensorable, true);
			}
		}
	}

	/**
	 * Scratch vectors in pixel space; after applyGeneratorToWater, tmpPos holds the applied force.
	 */
	private transient Vector2 tmpPos = new Vector2();
	private transient Vector2 tmpPosSub = new Vector2();

	@Override
	public boolean applyGeneratorToWater(TweenActor actor, SensorableBody sensorableBody,
			boolean earlyInfluenceStage) {

		tmpPos.set(getOwner().getX(), getOwner().getY());

		// Converts the body position from meters to pixels to match the owner's coordinates.
		tmpPosSub.set(sensorableBody.getBody().getPosition());
		tmpPosSub.scl(actor.getStage().pixelsPerMeter);

		float closestPointLen = tmpPos.dst(tmpPosSub);
		float maxBoxLen = this.mRadius * mClosestVerticeLen;

		// this goes from 0 (max radius) to 1 (inner radius)
		float scale = (1 - closestPointLen / maxBoxLen);
		// Beyond the radius no force is applied. Inside it, e.g. radius 100, distance 25 and
		// mValue 10 give a scale of 0.75 and a force of 7.5 toward the owner.
		if (closestPointLen < maxBoxLen) {
			// Owner minus body points from the body to the owner, so a positive mValue attracts
			// and a negative one repels.
			tmpPos.sub(tmpPosSub);
			tmpPos.nor().scl(scale * mValue);

			// The force is applied at the owner body's position, not at the affected body's own
			// centre.
			sensorableBody.getBody().applyForce(tmpPos, actor.getBody().getPosition(), true);
		}

		// Returns false whether or not a force was applied.
		return false;
	}

	@Override
	public void drawComponentDebug(SimulationStage currentStage, ShapeRenderer shapes,
			Color color, float delta) {
		super.drawComponentDebug(currentStage, shapes, color, delta);

		shapes.begin(ShapeType.Line);
		shapes.setColor(0.5f, 0.7f, 1, 1);
		// The solid circle marks the effect radius; the faint circles 2 pixels inside and outside
		// frame it.
		shapes.circle(getOwner().getX(), getOwner().getY(), mClosestVerticeLen * mRadius);
		shapes.setColor(0.5f, 0.7f, 1, 0.2f);

		shapes.circle(getOwner().getX(), getOwner().getY(), mClosestVerticeLen * mRadius - 2);
		shapes.circle(getOwner().getX(), getOwner().getY(), mClosestVerticeLen * mRadius + 2);
		shapes.end();
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onCreateCollisionSensors(ArrayList<ICollisionSensor> collisionSensors) {
		collisionSensors.add(new SensorBody());
	}

	@Override
	public void onCreateComponentUI(EditorTable tweenLayout, Skin skin,
			EditorActor actor) {
		super.onCreateComponentUI(tweenLayout, skin, actor);

		// gravity value
		new GravityValueSlider(this, tweenLayout, skin, "Force");

		float minValue;

		// Circles allow a radius multiplier down to 1 and other shapes down to 55; this reads
		// physics, so onLoadComponent must have run first.
		if ((physics.mDefinitionBodyPhysics.mBodyDef.mShapeType == ShapeTypeClipped.circle)) {
			minValue = 1;
		} else {
			minValue = 55;
		}

		new RadiusSlider(this, tweenLayout, skin, "Effect radius", minValue);

	}

	@Override
	public boolean onLoadComponent(EditorActor actor, SimulationStage stage,
			boolean createPhysics, ExplosionSaveable saveable,
			_BrushItem item, Savefile savefile) {

		super.onLoadComponent(actor, stage, createPhysics, saveable, item, savefile);

		ComponentGeometry geom = saveable
				.findComponent(ComponentGeometry.class);
		physics = saveable.findComponent(ComponentPhysics.class);

		switch (physics.mDefinitionBodyPhysics.mBodyDef.mShapeType) {
			case circle :
				// Circles use a base length of 1, so mRadius alone is the radius in pixels.
				mClosestVerticeLen = 1;
				break;
			default :
				// find the vertex closest to the owner's position
				OutlinePolygon outlinePolygon = new OutlinePolygon(geom.getVertices(), getOwner().getX(),
						getOwner().getY());
				Vec2D actorCenter = new Vec2D(getOwner().getX(), getOwner().getY());
				// The smallest value of vertex.a against the owner centre becomes the base length;
				// if the outline has no vertices it stays Float.MAX_VALUE.
				float closestVerticeLen = Float.MAX_VALUE;
				for (Vec2D vertex : outlinePolygon) {
					closestVerticeLen = vertex.a((ReadonlyVec2D) actorCenter) < closestVerticeLen
							? vertex.a((ReadonlyVec2D) actorCenter)
							: closestVerticeLen;
				}
				mClosestVerticeLen = closestVerticeLen;
				break;
		}
		// Reports success regardless of the shape branch taken.
		return true;
	}
}
