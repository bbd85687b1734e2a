/*
 * Runs bodies in the PhysicsWorld of a headless stage. In the first test a circle falls onto a
 * static box and asks for its own removal from its contact callback. The test checks that the
 * removal is done by the end of that step, that the ground's sensor state follows, and that the
 * world's body lists agree one step later. The second test checks that an explosion centred
 * exactly on a body leaves its velocity finite.
 */
package game.box2d;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.editor.io.Savefile;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PhysicsWorldTest {
	/** A body that asks for its own removal when it touches something, as the game's contact logic does. */
	static final class RemovedOnContact extends SensorableBody {
		/**
		 * This flag is set on the first begin-contact callback and ends the test's frame loop.
		 */
		boolean touched;

		@Override
		public void onBeginContactSensorable(SensorableBody other, Contact contact, SimulationStage simulation, Fixture currentFixture) {
			// super runs first, so the base class handles the contact as for any other
			// SensorableBody before this body adds its own steps.
			super.onBeginContactSensorable(other, contact, simulation, currentFixture);
			touched = true;
			// The removal is only queued, because Box2D does not allow destroying a body inside a
			// contact callback while the world steps. The test expects it to be gone once that
			// step returns.
			simulation.physicsSimulator.queueBodyRemoval(getBody());
		}
	}

	/**
	 * Ground adds no behaviour; it only gives a body a SensorableBody owner.
	 */
	static final class Ground extends SensorableBody {
	}

	@BeforeAll
	static void startHeadless() {
		HeadlessGame.startGame(true);
	}

	@AfterAll
	static void stopHeadless() {
		HeadlessGame.stop();
	}

	/**
	 * A static body gets a 20 by 1 box (half extents 10 and 0.5) with density 0, and any other
	 * type gets a circle of radius 0.5 with density 1. Each shape is disposed after createFixture,
	 * which copies it. The owner and the body are linked both ways, via setBody and user data.
	 */
	private static Body createBody(PhysicsWorld physics, BodyDef.BodyType type, float x, float y, SensorableBody owner) {
		BodyDef def = new BodyDef();
		def.type = type;
		def.position.set(x, y);
		Body body = physics.createBody(def);
		if (type == BodyDef.BodyType.StaticBody) {
			PolygonShape box = new PolygonShape();
			box.setAsBox(10f, 0.5f);
			body.createFixture(box, 0f);
			box.dispose();
		} else {
			CircleShape circle = new CircleShape();
			circle.setRadius(0.5f);
			body.createFixture(circle, 1f);
			circle.dispose();
		}
		owner.setBody(body);
		body.setUserData(owner);
		return body;
	}

	@Test
	void droppedBodyFallsAndIsRemovedAfterTheStepOfItsContact() {
		SimulationStage stage = HeadlessGame.openStage(new Savefile());
		PhysicsWorld physics = stage.physicsSimulator;

		Ground ground = new Ground();
		createBody(physics, BodyDef.BodyType.StaticBody, 0f, 0f, ground);
		RemovedOnContact dropped = new RemovedOnContact();
		Body body = createBody(physics, BodyDef.BodyType.DynamicBody, 0f, 3f, dropped);

		// The circle's bottom starts at y 2.5 and the box's top is at 0.5, so there is a 2-unit
		// drop.
		physics.step(stage, 0.2f);
		assertTrue(body.getPosition().y < 3f, "the scene's gravity pulls the body down");
		assertTrue(body.getLinearVelocity().y < 0f);

		// At most 120 steps of 1/30 s, four simulated seconds, stopping at the step of first
		// contact.
		for (int frame = 0; frame < 120 && !dropped.touched; frame++) {
			physics.step(stage, 1f / 30f);
		}

		assertTrue(dropped.touched, "the body reaches the ground");
		// One body left means the dropped circle was destroyed within the same step call that
		// reported its contact.
		assertEquals(1, physics.world.getBodyCount(), "the body removed in the contact callback is gone after that step");
		assertFalse(ground.isInSensor(), "the ground no longer counts the removed body as touching");

		// dynamicBodies and bodies are read only after one more step, so these lists may catch up
		// later than the Box2D world.
		physics.step(stage, 1f / 30f);
		assertEquals(0, physics.dynamicBodies.size);
		assertEquals(1, physics.bodies.size);
	}

	@Test
	void explosionCentredOnABodyLeavesItsVelocityFinite() {
		SimulationStage stage = HeadlessGame.openStage(new Savefile());
		PhysicsWorld physics = stage.physicsSimulator;
		Body body = createBody(physics, BodyDef.BodyType.DynamicBody, 0f, 0f, new Ground());

		// The explosion's centre, 0,0, is the body's own position, so the distance from centre to
		// body is zero. The check is that the velocity holds no NaN or infinity.
		physics.applyExplosion(15f, 150f, 0f, 0f, stage.metersPerPixel, stage.pixelsPerMeter);

		assertTrue(Float.isFinite(body.getLinearVelocity().x) && Float.isFinite(body.getLinearVelocity().y),
				"velocity " + body.getLinearVelocity());
	}
}
