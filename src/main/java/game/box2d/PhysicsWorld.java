/*
 * Wraps a Box2D world and advances it in fixed steps, interpolating each actor between the
 * previous and the new body pose. Body and joint lists are cached and rebuilt on the next step
 * after a dirty flag is set. Removals, joint creations and jobs are queued and applied inside
 * step, after the world has stepped. Callers create bodies through createBody so the caches are
 * refreshed. dispose must be the last call.
 */
package game.box2d;

import aurelienribon.tweenengine.Tween;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.EditorBridge;
import app.core.JobPhysicsToDo;
import app.core.ProjectManager;
import app.editor.io.DefinitionJoint;
import app.editor.io.FloatHolder;
import axl.ball.BallActor;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.JointEdge;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

/**
 * Owns the Box2D world, steps it with a fixed time step and applies queued jobs, removals and joint creations.
 */
public final class PhysicsWorld
{
	public Vector2 gravity =new Vector2(0, 0);

	public FloatHolder registry = new FloatHolder();
	/**
	 * When set, the next step rebuilds bodies, dynamicBodies and fixtureCount, and also marks the
	 * joints dirty.
	 */
	public boolean bodiesDirty =true;
	public Array<Body> bodies =new Array<>();
	/**
	 * Only non-static bodies, which are the ones interpolated in step.
	 */
	public Array<Body> dynamicBodies = new Array<>();
	public boolean jointsDirty =true;
	public Array<Joint> joints =new Array<>();
	private Array<Body> bodiesToDestroy =new Array<>();
	private Array<Joint> jointsToDestroy =new Array<>();
	private Array<JointDef> jointsToCreate =new Array<>();
	/**
	 * Leftover time not yet consumed by whole fixed steps, carried across calls.
	 */
	private float accumulator = 0f;
	public int fixtureCount =0;
	public boolean simulating =true;

	private Array<JobPhysicsToDo> jobs =new Array<>();

	private Tween pendingTween, activeTween;

	public World world;
	/**
	 * Reused scratch vector, so the per-body parent lookup in step does not allocate.
	 */
	private Vector2 zero =new Vector2(0f,0f);
	private SensorContactListener contactListener;

	public PhysicsWorld(SimulationStage stage) {
		this.world = new World(new Vector2(0, 0), true); // sleep bodies when not in use for performance

		this.contactListener =new SensorContactListener(stage);

		// Forces are cleared by hand after each fixed step in step.
		this.world.setAutoClearForces(false);
		this.world.setContactListener(this.contactListener);
	}

	/**
	 * Matches case-insensitively on the cached joints list, which is only as current as the last
	 * refresh in step. Returns the first match, or null when none is found.
	 */
	public final DefinitionJoint findJointByName(String jointName) {
		DefinitionJoint jointDef =null;
		for (Joint j : this.joints) {
			if (!(j.getUserData() instanceof DefinitionJoint)) {
				continue;
			}
			jointDef = (DefinitionJoint) j.getUserData();
			if (jointDef.name.equalsIgnoreCase(jointName)) {
				return jointDef;
			}
		}
		return null;
	}
	public final Body createBody(BodyDef bodyDef) {
		// A definition without a type becomes static.
		if (bodyDef.type == null) {
			bodyDef.type = BodyDef.BodyType.StaticBody;
		}

		Body body =this.world.createBody(bodyDef);

		this.bodiesDirty =true;

		return body;
	}

	public final void toggleSimulation() {
		this.simulating =!this.simulating;
	}

	/**
	 * Finds bodies within a square of half-size radius * maxDist around (x, y). It skips those
	 * whose center lies at or beyond that distance, then pushes each remaining body away from the
	 * center. The impulse is the first fixture's density times linearVelocity, divided by the
	 * distance times minDist. For example, density 2, velocity 10, distance 4 and minDist 0.5 give
	 * 20 / 2 = 10.
	 */
	public final void applyExplosion(float linearVelocity, float radius, float x, float y, float maxDist, float minDist) {
		float dist = radius * maxDist;
		Vector2 explosionCenter = new Vector2(x, y);
		BodyQueryCallback queryCallback = new BodyQueryCallback(this);
		this.world.QueryAABB(queryCallback, x-dist, y-dist, x+dist, y+dist);
		for (int i=0; i<queryCallback.bodies.size; i++)
		{
			Body body = queryCallback.bodies.get(i);
			Vector2 comDiff = body.getWorldCenter().sub(explosionCenter);
			boolean maxDistanceReached = comDiff.len()>=dist;

			if(body.getUserData() instanceof BallActor) {
				body.getUserData();
			}

			if(maxDistanceReached) {
				continue;
			}

			float mass = body.getFixtureList().get(0).getDensity() * linearVelocity;
			// The direction uses the body origin, while the range check uses the center of mass. A
			// body whose origin sits exactly on the center has no direction and gets no impulse.
			Vector2 velocity = body.getPosition().cpy().sub(explosionCenter);
			if (velocity.isZero()) {
				continue;
			}
			Vector2 cpy =velocity.cpy();
			cpy.scl(minDist); // makes the centered explosion lesser
			float direction =mass /cpy.len();
			velocity.nor().scl(direction);
			body.applyLinearImpulse(velocity, body.getWorldCenter(), true);
		}
	}

	public final void addJob(JobPhysicsToDo jptd) {
		this.jobs.add(jptd);
	}

	public final void clear(SimulationStage stage) {

		// Joints are destroyed before bodies, so destroyBody finds no joints left to cascade to.
		// Bodies are destroyed with emergencyDispose set to true, and every queue is emptied
		// afterwards.
		this.registry.reset();

		this.world.getBodies(this.bodies);

		Array<Joint> jointArray =new Array<>();
		this.world.getJoints(jointArray);
		for (Joint joint : jointArray) {
			destroyJoint(world,joint);
		}
		for (Body body : this.bodies) {
			destroyBody(stage, body, true);
		}
		jobs.clear();
		this.bodiesToDestroy.clear();
		this.jointsToDestroy.clear();
		this.jointsToCreate.clear();
		this.joints.clear();
		this.dynamicBodies.clear();
	}

	public final void step(SimulationStage stage, float deltaTime) {
		// A zero or negative delta does nothing, not even the queued removals.
		if(deltaTime<=0) return;

		StageEditor.ready =false;

		if(this.bodiesDirty){
			this.dynamicBodies.clear();
			this.world.getBodies(this.bodies);
			this.fixtureCount =0;
			for(Body b : this.bodies){
				this.fixtureCount+=b.getFixtureList().size;

				// only non-static bodies need their positions interpolated
				if(b.getType()!= BodyDef.BodyType.StaticBody){
					this.dynamicBodies.add(b);
				}

			}

			this.jointsDirty =true;

			this.bodiesDirty =false;
		}

		if(this.jointsDirty){
			this.jointsDirty = false;
			this.joints.clear();
			this.world.getJoints(this.joints);
		}

		if (this.simulating) {
			// For example, a ratio of 60 gives steps of about 0.0167 s. The 0.45 s cap limits how
			// many steps one slow frame can run.
			float fixedTimeStep = 1f / stage.savefile.mSettings.box2d_ratio;// ex: 1/2.7f = 0.37f;
			float maxTimeStep = 0.45f;
			if (deltaTime > maxTimeStep) {
				deltaTime = maxTimeStep;
			}

			this.accumulator += deltaTime;

			while (accumulator >= fixedTimeStep) {

				stage.onCursorMoved(fixedTimeStep, deltaTime);

				EditorBridge mGameListener = ProjectManager.currentProject.mGameListener;

				// The pose before the step is saved in offset and depth, to serve as the
				// interpolation start.
				for (Body body : this.dynamicBodies) {
					if (body.getUserData() instanceof EditorActor) {
						EditorActor vea = (EditorActor) body.getUserData();
						vea.offset.x = body.getPosition().x;
						vea.offset.y = body.getPosition().y;
						vea.depth = body.getAngle();
					}
				}

				this.world.step(fixedTimeStep, stage.savefile.mSettings.box2d_velocity_iterations, stage.savefile.mSettings.box2d_position_iterations);

				this.accumulator -= fixedTimeStep;

				// After the final iteration the accumulator is below one step, so alpha lies in
				// [0, 1). With alpha 0.25, an old x of 2 and a new x of 3, the actor lands at 2.25
				// m times pixelsPerMeter, minus its parent's stage x.
				float alpha = this.accumulator / fixedTimeStep;

				for (Body body : this.dynamicBodies) {
					if (body.getUserData() instanceof EditorActor) {
						EditorActor vea = (EditorActor) body.getUserData();
						this.zero.set(0f, 0f);
						Vector2 vectorParent = vea.getParent().localToStageCoordinates(this.zero);
						Vector2 vectorBody = vea.getBody().getPosition();

						vea.setPosition2(
								(vectorBody.x * alpha + vea.offset.x * (1 - alpha)) * stage.pixelsPerMeter - vectorParent.x,
								(vectorBody.y * alpha +vea.offset.y * (1 - alpha)) * stage.pixelsPerMeter - vectorParent.y);
						vea.setRotation2(((vea.getBody().getAngle() * alpha) + (vea.depth * (1 - alpha))) * MathUtils.radiansToDegrees);
					}
				}

				this.world.clearForces();
			}

			// Jobs run only while simulating; when paused they wait. Removals and joint creations
			// below still run when paused.
			if (this.jobs.size > 0) {
				for (JobPhysicsToDo jptd : this.jobs) {
					jptd.manager.onJobExecute(jptd, stage);
					this.jointsDirty = true;
					if (ProjectManager.isProjectEditable())
						System.out.println("JobPhysicsToDo:" + this.jobs.size + ", " + jptd);
					switch (jptd.type) {
						case MODIFY_BODY:
							break;
					}
				}
				this.jobs.clear();
			}
		}
		if (this.bodiesToDestroy.size > 0) {
			for (Body body : this.bodiesToDestroy) {
				if (body.getUserData() instanceof BallActor) {
					Array<Runnable> destroyRunnables =((BallActor) body.getUserData()).mOnContactRunnableExecuteOnRemove;
					// The flag makes the on-remove runnables run at most once per actor, even if
					// the body is queued again.
					if (!((BallActor) body.getUserData()).mOnContactRunnableExecuteOnRemove_launched) {
						if (destroyRunnables!=null && destroyRunnables.size>0) {
							for (Runnable runnable : destroyRunnables) {
								runnable.run();
							}
							destroyRunnables.clear();
						}
						((BallActor) body.getUserData()).mOnContactRunnableExecuteOnRemove_launched =true;
					}
					destroyBody(stage, body, false);
				} else if (body.getUserData() instanceof TweenActor) {
					// Tween actors are handed to the stage to remove rather than going through
					// destroyBody here.
					stage.removeActor((TweenActor) body.getUserData());
				} else {
					destroyBody(stage, body, false);
				}
			}
			this.bodiesToDestroy.clear();
		}
		if (this.jointsToDestroy.size > 0) {
			for (Joint j : this.jointsToDestroy) {
				destroyJoint(world, j);
			}
			this.jointsToDestroy.clear();
		}
		if (this.jointsToCreate.size > 0) {
			for (JointDef j : this.jointsToCreate) {
				this.world.createJoint(j);
				this.jointsDirty =true;
			}
			this.jointsToCreate.clear();
		}
	}

	/**
	 * Destroys body immediately & cascades to joints.
	 * @param stage
	 * @param body
	 * @param emergencyDispose
	 */
	public final void destroyBody(SimulationStage stage, Body body, boolean emergencyDispose){
		if (body.getUserData() instanceof BallActor) {
			((BallActor) body.getUserData()).onDestroyBody(stage, emergencyDispose);
		}
		if (body.getUserData() instanceof Disposable) {
			Disposable disposable = (Disposable)body.getUserData();
			disposable.dispose();
		}

		body.setUserData(null);

		// The loop walks a copy because destroying joints changes the body's joint list. Each
		// joint is also dropped from the removal queue so it is not destroyed a second time in
		// step.
		Array<JointEdge> jointList =new Array<>(body.getJointList());

		for (JointEdge je : jointList) {
			this.jointsToDestroy.removeValue(je.joint, true);
			destroyJoint(world, je.joint);
		}

		this.world.destroyBody(body);

		this.bodiesDirty =true;
		this.jointsDirty =true;
	}

	public final void queueBodyRemoval(Body body) {
		// Destruction is deferred to the end of step. The identity check keeps a body from being
		// queued twice.
		if (!this.bodiesToDestroy.contains(body, true)) {
			this.bodiesToDestroy.add(body);
		}
	}

	public final void queueJointRemoval(Joint joint) {
		if (!this.jointsToDestroy.contains(joint, true)) {
			this.jointsToDestroy.add(joint);
		}
	}

	/**
	 * The joint's DefinitionJoint is captured before the world destroys the joint, and its handles
	 * are released afterwards.
	 */
	public final void destroyJoint(World world, Joint joint){
		Array<DefinitionJoint> userDataJoint =new Array<>();
		if (joint.getUserData()!=null && joint.getUserData() instanceof DefinitionJoint) userDataJoint.add((DefinitionJoint) joint.getUserData());

		world.destroyJoint(joint);

		for (DefinitionJoint dj : userDataJoint) {
			dj.releaseHandles();
		}
		this.jointsDirty =true;
	}

	public void dispose() {
		this.gravity =null;
		this.bodies =null;
		this.dynamicBodies =null;
		this.joints =null;
		this.bodiesToDestroy =null;
		this.jointsToDestroy =null;
		this.jointsToCreate =null;
		this.jobs =null;
		this.pendingTween =null;
		this.activeTween =null;
		// The listener is detached before it is disposed, so the world cannot call it with its
		// stage cleared.
		this.world.setContactListener(null);
		this.contactListener.dispose();
		this.world.dispose();
		this.world =null;
		this.registry =null;
	}
}
