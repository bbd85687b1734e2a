/*
 * Drives a physics-body character that runs, slides, jumps and flies, and reports what it does as
 * pooled events. On each frame, updateActions casts the two ground-sensor rays, measures the
 * ground distance and finds the explosion polyline segment under the actor. updateMovement then
 * reads the sensor state to set the body angle, change move state and apply forces, and places the
 * camera pointer ahead of the body. Every state change goes through setMoveState, which swaps the
 * fixed and free joints through setRotating, fires events and stores the best score on success.
 * attachToStage builds the ray callbacks, definition, bone references and listener that the other
 * methods read, and onReset tears them down.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.ActorGroup;
import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionGameEventActionListMap;
import app.editor.io.DefinitionJoint;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import app.spine.SpineAnimation;
import axl.stages.StageEditor;
import axl.stages.SimulationStage;
import axl.stages.StageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.esotericsoftware.spine.Animation;

import zaltaro.SaveData;

import java.util.HashMap;

import toxi.geom.Rect;

public final class SantaCharacter extends TweenActor
{
	/**
	 * wasTouchingGround holds the previous step's ground state so that landing can be detected.
	 * jumped is set by jump and cleared at the end of the next updateMovement, after that step has
	 * applied the fixed 15 degree tilt.
	 */
	private boolean wasTouchingGround=false, jumped;
	public boolean rotating;
	/**
	 * Target horizontal body velocity, compared directly with the body's linear velocity x; it
	 * also sets the lowest horizontal speed while flying.
	 */
	public transient float runSpeed=8;
	/**
	 * setRotating keeps fixedJoint instantiated while rotation is locked and freeJoint
	 * instantiated while the body may rotate, destroying the other one.
	 */
	public transient DefinitionJoint fixedJoint, freeJoint;
	/**
	 * Scales the jump height in jump, where the base height is 12 units.
	 */
	public transient float jumpMultiplier=1.0f;
	/**
	 * Scales the extra downward impulse applied each step while falling.
	 */
	public transient float fallDamping=1.0f;
	/**
	 * When false, updateMovement applies neither the ground run force nor the fall impulse;
	 * FLY_RIGHT clears it and the RUN states set it again.
	 */
	public transient boolean applyRunForce=true;
	/**
	 * bodyAngle is in degrees and comes from the ground normal, input spin or a jump. maxSpeed
	 * caps only positive x velocity, and never in FLY_RIGHT.
	 */
	public transient float bodyAngle=0.0f, maxSpeed=20.0f;
	/**
	 * Horizontal body velocity converted to pixels with pixelsPerMeter; zero when there is no
	 * stage.
	 */
	public transient float speed;
	/**
	 * Used only by drawEditorGizmo as the height of the guide lines.
	 */
	static float sensorRange=200.0f;
	public transient GroundSensor leftSensor=new GroundSensor(), rightSensor =new GroundSensor();
	/**
	 * Incremented on each begin and decremented on each end of a contact accepted by
	 * isSantaContact. airborne is only ever set to false in this class.
	 */
	public int groundContacts = 0;
	public boolean airborne = false;
	/**
	 * Within this class, only setMoveState assigns the state, and it does so after firing events,
	 * so the event checks compare against the old state.
	 */
	SANTAMoveState state=SANTAMoveState.initial;
	/**
	 * Last RUN_LEFT or RUN_RIGHT entered, restored by jump. It is null until a run state is set,
	 * and setMoveState ignores null, so a jump before any run leaves the state unchanged.
	 */
	private SANTAMoveState lastRunState;
	/**
	 * Reused output for the intersection with the explosion line; it is reset to (0,0) each
	 * updateActions call.
	 */
	public Vector2 hitPoint=new Vector2();
	/**
	 * Created in attachToStage, then reset and recast by updateActions each frame;
	 * isTouchingGround and the friction checks read their fixtures.
	 */
	public transient GroundRayCallback leftGround, rightGround;
	public transient SpineAnimation spineActor;
	/**
	 * Counts time spent sliding on ground with friction exactly 0.5, and is zeroed only when that
	 * slide ends in a run.
	 */
	public float slideTimer=0.0f;

	/** vertical distance from the body down to the ground found by the sensors */
	public float groundDistance;
	/** vertical distance from the actor down to the explosion line below it */
	public float hitDistance;
	/**
	 * True when updateActions found a segment spanning the actor's x; hitDistance stays 10000000
	 * when none is found.
	 */
	public boolean hitLine;
	/**
	 * Built in attachToStage from two action maps in saveData; onReset removes it and clears its
	 * maps.
	 */
	private SANTAEventListener eventListener;
	public transient SANTADefinition definition;
	/**
	 * Emptied on each attachToStage.
	 */
	public Array<EditorActor> jointChain=new Array<EditorActor>();

	/**
	 * Setup that needs a stage is done in attachToStage, not here.
	 */
	public SantaCharacter(ExplosionSaveable s)
	{
		super(s);
		
	}

	@Override
	protected final void setParent(ActorGroup newParent) {
		super.setParent(newParent);

	}

	/**
	 * Per-step control of the body. It returns at once when the stage exists but is not
	 * simulating, or in a terminal stop state. targetRotVel is used only in FLY_RIGHT, where 0.01
	 * of it is added to the wanted horizontal speed.
	 */
	public final void updateMovement(float timeStep, float targetRotVel)
	{
		if(getStage() != null && !getStage().simulating)return;
		EditorActor cameraHolder=SantaStage.cameraHolder;
		if(state==SANTAMoveState.STOP_DEAD || state==SANTAMoveState.STOP_SUCCESS || state==SANTAMoveState.STOP_TUTORIAL)return;
		if(leftSensor.touching)
		{
			// normal.angle() is in degrees from the x axis, so flat ground with normal (0,1) gives
			// 90 and an angle of 0. A normal at 70 degrees gives -20. The left sensor wins when
			// both sensors touch.
			bodyAngle=leftSensor.normal.angle()-90;
		}
		else if(rightSensor.touching)
		{
			bodyAngle=rightSensor.normal.angle()-90;
		}
		Body body=getBody();
		Vector2 lVel=body.getLinearVelocity();
		speed=getStage() != null ? lVel.x*getStage().pixelsPerMeter : 0;
		if(state != SANTAMoveState.FLY_RIGHT) {
			// Runs on the first grounded step after being airborne. From a slide or STOP_ALIVE,
			// running resumes only if the left sensor's ground has friction above 0.5; any other
			// state fires santa_onJustTouchedGround with the contact target.
			if (isTouchingGround() && !wasTouchingGround) {
				if (state == SANTAMoveState.AUTOSLIDE_RIGHT_ANGLE_ALIVE || state == SANTAMoveState.STOP_ALIVE) {
					if (leftSensor.touching && leftGround != null && leftGround.fixture != null && leftGround.fixture.getFriction() > 0.5f) {
						setMoveState(SANTAMoveState.RUN_RIGHT);
					}
				} else {
					// The event comes from a pool and is freed right after fire, so listeners must
					// not keep the object.
					SantaEventActor o = Pools.obtain(SantaEventActor.class);
					o.setEvent(SANTA.EVENTS.santa_onJustTouchedGround);
					o.setPayload(getContactTarget());
					this.fire(o);
					Pools.free(o);
				}
			}
			// Stored after the landing check so the next step compares against this step.
			wasTouchingGround = isTouchingGround();
			if (!isTouchingGround()) {
				boolean fixedRotation = getBody().isFixedRotation();
				// In the air with rotation locked, holding touch or UP spins the body at 300
				// degrees per second, e.g. 5 degrees in a 1/60 step. The camera holder body is
				// given the same angle.
				if (fixedRotation && (Gdx.input.isTouched() || Gdx.input.isKeyPressed(Input.Keys.UP))) {
					bodyAngle = bodyAngle + (300.0f * timeStep);
					getBody().setTransform(getBody().getTransform().getPosition(), bodyAngle * MathUtils.degreesToRadians);
					if (cameraHolder != null)
						cameraHolder.getBody().setTransform(cameraHolder.getBody().getTransform().getPosition(), bodyAngle * MathUtils.degreesToRadians);
				}
			} else if (getBody().isFixedRotation()) {
				// On the ground with rotation locked, the body is set to the slope angle from the
				// sensors on every step.
				getBody().setTransform(getBody().getTransform().getPosition(), bodyAngle * MathUtils.degreesToRadians);
				if (cameraHolder != null)
					cameraHolder.getBody().setTransform(cameraHolder.getBody().getTransform().getPosition(), bodyAngle * MathUtils.degreesToRadians);
			}

			if (isTouchingGround() && !jumped) {
				// A negative bodyAngle means the ground normal leans right. With angleToSlide 20
				// and a normal at 60 degrees, bodyAngle is -30 and 30 > 20, so a slide starts if
				// the left ground friction is at most 0.5.
				if (-bodyAngle > definition.angleToSlide) {
					if (leftSensor != null && (leftGround.fixture != null && leftSensor.touching) && leftGround.fixture.getFriction() <= 0.5f) {
						setMoveState(SANTAMoveState.AUTOSLIDE_RIGHT_ANGLE_ALIVE);
					}
				} else {
					// On gentler ground while sliding, running resumes after timerToDisable on
					// friction exactly 0.5, or at once on friction exactly 1.0. With any other
					// friction the slide continues.
					if (state == SANTAMoveState.AUTOSLIDE_RIGHT_ANGLE_ALIVE) {
						slideTimer += timeStep;
						if (leftSensor.touching && (leftGround.fixture != null && leftGround.fixture.getFriction() == 0.5f)) {
							if (slideTimer > definition.timerToDisable) {
								slideTimer = 0.0f;
								setMoveState(SANTAMoveState.RUN_RIGHT);
							}
						} else if (leftSensor.touching && (leftGround.fixture != null && leftGround.fixture.getFriction() == 1.0f)) {
							setMoveState(SANTAMoveState.RUN_RIGHT);
						}
					}
				}
			}

			if (jumped) {
				bodyAngle = 15.0f;
				getBody().setTransform(getBody().getTransform().getPosition(), bodyAngle * MathUtils.degreesToRadians);
				if (cameraHolder != null)
					cameraHolder.getBody().setTransform(cameraHolder.getBody().getTransform().getPosition(), bodyAngle * MathUtils.degreesToRadians);
			}
			if (applyRunForce) {
				if (!isTouchingGround()) {
					// Only while falling (negative y velocity) and off the ground. With gravity
					// scale 1 and fallDamping 1, this adds -0.019 to the y impulse each step.
					if (lVel.y < 0) {
						// push the body down faster while falling
						fallImpulse.set(0.0f, 1 * -0.019f * getBody().getGravityScale() * fallDamping);
						body.applyLinearImpulse(fallImpulse, getBody().getWorldCenter(), true);
					}
				} else {
					// Picks the target x velocity for the state; the second switch applies a force
					// only in RUN_LEFT and RUN_RIGHT.
					float movespeed = 0.0f;
					switch (state) {
						case RUN_LEFT:
							movespeed = -runSpeed;
							break;

						case STOP_ALIVE:
						case AUTOSLIDE_RIGHT_ANGLE_ALIVE:
							movespeed = lVel.x * 0.98f;
							break;

						case RUN_RIGHT:
							movespeed = runSpeed;
							break;

						case initial:
							//do nothing
							break;
						case STOP_DEAD:
							break;
					}

					// Example: mass 2, target 8, current 5, step 1/60 gives a force of 2*3*60 =
					// 360, which closes the gap over one step.
					float velChange = movespeed - lVel.x;
					// force needed to reach the target speed within one step
					float m2a = body.getMass() * velChange / timeStep;

					switch (state) {
						case FLY_RIGHT:
							break;
						case RUN_LEFT:
						case RUN_RIGHT:
							body.applyForceToCenter(new Vector2(m2a, 0), true);
							break;
						case STOP_ALIVE:
						case AUTOSLIDE_RIGHT_ANGLE_ALIVE:
							break;
						case initial:
							break;
					}
				}
			}
		}

		// Clearing the flag here limits the forced jump tilt to a single update.
		if (jumped) {
			jumped = false;
		}

		// Flying moves the bone bodies, not this body; each bone's spin is zeroed every step, and
		// the lift impulse is added only while touch or UP is held.
		if (state == SANTAMoveState.FLY_RIGHT) {
			float fly_baseSpeed =runSpeed;
			for(EditorActor b : SantaStage.bones)
			{
				Body bd=b.getBody();
				if((!Gdx.input.isTouched() && !Gdx.input.isKeyPressed(Input.Keys.UP)))
				{
					bd.setAngularVelocity(0.0f);
					continue;
				}
				bd.setAngularVelocity(0.0f);//this puts the thing straight up to fly!
				// An impulse equal to the bone's mass raises its upward speed by 1 each step;
				// bone2 gets 1.3.
				float impulse=(b==SantaStage.bone2?1.3f:1.0f)*bd.getMass();
				Vector2 imp = new Vector2(0, impulse);
				bd.applyLinearImpulse(imp,bd.getWorldCenter(),true);
			}
			Body bd = SantaStage.bone2.getBody();
			bd.setAngularVelocity(0.0f);
			float fly_effectiveSpeed=lVel.x;
			// The wanted speed never drops below runSpeed. With lVel.x 6, targetRotVel 100 and
			// runSpeed 8, max(7, 8) = 8, so bone2 gets an impulse of its mass times 2.
			fly_effectiveSpeed=Math.max(fly_effectiveSpeed+0.01f*targetRotVel, fly_baseSpeed);
			float fly_velChange = fly_effectiveSpeed - lVel.x;
			float fly_impulse = bd.getMass() * fly_velChange;
			Vector2 impulse = new Vector2(fly_impulse, 0);
			bd.applyLinearImpulse(impulse, bd.getWorldCenter(), true);
		}

		//max velocity limit
		if (state != SANTAMoveState.FLY_RIGHT)
		{
			// Only speed to the right is capped; the velocity is written back on every non-flying
			// step even when it is unchanged.
			Vector2 vel = getBody().getLinearVelocity();
			if (vel.x > maxSpeed) {
				vel.x = maxSpeed;

			}
			getBody().setLinearVelocity(vel);
		}
		if(getStage() != null && SantaStage.cameraPointer!=null && getStage().getCamera()!= null && SantaStage.cameraPointer!=null && SantaStage.cameraPointer.getBody() !=null)
		{
			Body b=SantaStage.cameraPointer.getBody();

			// The pointer is placed ahead on the right in the states that move right, and on the
			// left otherwise. With zoom 0.5 and cameraOffsetFactor 0.02, the offset is
			// 0.5*200*0.02 = 2 body units, later converted to pixels for the actor position.
			int i=(state != SANTAMoveState.RUN_RIGHT && state != SANTAMoveState.AUTOSLIDE_RIGHT_ANGLE_ALIVE && state != SANTAMoveState.FLY_RIGHT)?-1:1;
			if(b!=null && getBody() !=null)
			{
				b.setTransform(getBody().getPosition().cpy().add(((OrthographicCamera)getStage().getCamera()).zoom*(200)*i*((SantaStage)getStage()).cameraOffsetFactor,0),0);
				SantaStage.cameraPointer.setPosition2(b.getPosition().x*getStage().pixelsPerMeter, b.getPosition().y*getStage().pixelsPerMeter);
			}
		}
	}

	/**
	 * Per-frame sensing. It finds the explosion segment under the actor, updates and draws the two
	 * ground sensors, recasts their rays and derives groundDistance. It returns early if the ray
	 * callbacks are not built yet.
	 */
	@Override
	public final void updateActions(float timeStep)
	{
		super.updateActions(timeStep);
		ShapeRenderer b=GameApp.instance.shapeRenderer;
		SimulationStage s=getStage();
		Rect r=getBounds();
		r.x=-1000000000;
		r.y=-1000000000;
		r.width=2000000000;
		r.height=2000000000;
		if(SantaStage.explosionGeometry!=null)
		{
			float [] vertices =SantaStage.explosionGeometry.getVertices();
			//reset
			hitPoint.set(0, 0);
			hitLine=false;
			// Sentinel distance kept when no segment spans the actor.
			hitDistance=10000000.0f;

			rayStart.set(0, 0);
			// rayStart (0,0) in local space gives the actor's origin in stage coordinates.
			Vector2 bonePos = localToStageCoordinates(rayStart);
			if (vertices.length > 2) {
				// vertices holds flat x,y pairs offset by explosionActor's position, and
				// consecutive points form segments. A segment counts only when x1 <= actor x <=
				// x2, and the first match wins. Example: points (0,0),(100,50) and actor (40,200)
				// give hit (40,20) and hitDistance 180.
				for (int i = 0; i < vertices.length - 2; i += 2) {
					float x1 = vertices[i] + SantaStage.explosionActor.getX();
					float y1 = vertices[i + 1] + SantaStage.explosionActor.getY();
					float x2 = vertices[i + 2] + SantaStage.explosionActor.getX();
					float y2 = vertices[i + 3] + SantaStage.explosionActor.getY();

					if(bonePos.x<x1) continue;
					if(bonePos.x>x2) continue;
					hitLine = Intersector.intersectLines(x1, y1, x2, y2, bonePos.x, bonePos.y, bonePos.x, bonePos.y + 100000.0f, hitPoint);
					if (hitLine) {
						hitDistance=bonePos.y-hitPoint.y;

						// Marks the hit with a red circle of radius 25 outside editor mode.
						if(!GameApp.instance.editorMode) {
							b.setColor(1, 0, 0, 1);
							b.begin(ShapeType.Filled);
							b.circle(hitPoint.x, hitPoint.y, 25);
							b.end();
						}
						break;
					}
				}
			}
		}
		b.setColor(0,1,1,1);
		if(leftSensor !=null && rightGround!=null && s!=null && definition!=null && getBody() != null)
		{
			// The left sensor sits 10 units one way and the right sensor 10 units the other, each
			// 30 long; draw shows them at ±80. update is given the callbacks before they are reset
			// and recast, so it sees the previous cast's results.
			leftSensor.offset =-10;
			leftSensor.length =30;
			leftSensor.update(leftGround,s,getBody(),definition.groundSensorHeight);
			leftSensor.draw(80,getY(),b,getStage(),leftGround,definition.groundSensorHeight);
			rightSensor.offset =10;
			rightSensor.length =30;
			rightSensor.update(rightGround,s,getBody(),definition.groundSensorHeight);
			rightSensor.draw(-80,getY(),b,getStage(),rightGround, definition.groundSensorHeight);
			leftGround.reset();
			rightGround.reset();

			// Each cast runs from the sensor's rayFrom to its rayTo and fills the matching
			// callback.
			s.physicsSimulator.world.rayCast(leftGround, leftSensor.rayFrom, leftSensor.rayTo);
			s.physicsSimulator.world.rayCast(rightGround, rightSensor.rayFrom,rightSensor.rayTo);
		}
		if (leftGround == null || rightGround == null)
			return;
		else {
			// groundDistance is 0 on the ground and 10000 when neither ray hit. Otherwise it is
			// the smaller of the body-to-hit heights from sensors that hit without touching, e.g.
			// body y 5 with a left hit at 3 and a right miss gives min(10000, 2) = 2.
			if (isTouchingGround())
				groundDistance = 0;
			else {
				float leftSensorDistance = 10000;
				float rightSensorDistance = 10000;
				if (!leftGround.hit && !rightGround.hit)
					groundDistance = 10000;
				else {
					if (!leftSensor.touching && leftGround.hit) {
						leftSensorDistance = getBody().getPosition().y - leftGround.point.y;
					}
					if (!rightSensor.touching && rightGround.hit) {
						rightSensorDistance = getBody().getPosition().y - rightGround.point.y;
					}
					groundDistance = Math.min(rightSensorDistance, leftSensorDistance);
				}
			}
		}
	}

	/**
	 * Any exception while loading the animation is ignored, and drawCustom skips drawing when
	 * spineActor is null. The definition, callbacks, bones and listener are set up before
	 * super.attachToStage. The move state is reset to initial afterwards, and the camera is
	 * centred on the actor unless warnIfNotLoaded is set.
	 */
	@Override
	public final void attachToStage(SimulationStage stage)
	{
		try {
			spineActor = GameApp.instance.auxiliaryResource.obtainAnimation("bondi-mikolaj_final", false);
			spineActor.skeleton.setSkin("normalny");
			Animation animation = spineActor.skeleton.getData().findAnimation("run");
			spineActor.animationState.clearTracks();
			spineActor.animationState.setAnimation(0, animation, true);
		} catch (Exception e) {

		}
		// Reads the definition stored under santaDef in saveData; updateMovement and updateActions
		// read its slide and sensor values.
		definition=(SANTADefinition)saveData.initializeProperty("santaDef",SANTADefinition.class);
		leftGround=new GroundRayCallback();
		rightGround=new GroundRayCallback();
		// Bones are found by tag in the root group; drawCustom uses them to pose the skeleton.
		bone2=getStage().getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE2.toString());
		bone1=getStage().getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE1.toString());
		bone0=getStage().getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE0.toString());
		addListener(eventListener= new SANTAEventListener((DefinitionGameEventActionListMap)saveData.initializeProperty("_eventNameToActionList",DefinitionGameEventActionListMap.class)
				, (DefinitionGameEventActionListMap)saveData.initializeProperty("_eventNameTagToActionList",DefinitionGameEventActionListMap.class)));
		super.attachToStage(stage);
		jointChain.clear();
		// initial calls setRotating(false), which locks rotation and, if the body was rotating,
		// rebuilds the fixed joint.
		setMoveState(SANTAMoveState.initial);
		setRotating(false);
		if(!GameApp.warnIfNotLoaded) {
			stage.getCamera().position.set(getX(), getY(), 0);
			stage.getCamera().update();
		}

	}

	/**
	 * Rotation locking is set on every call, but joints and the rotation handle change only when
	 * the flag actually flips. Unlocking destroys the fixed joint and instantiates the free one;
	 * locking does the reverse.
	 */
	private void setRotating(boolean rotating)
	{
		getBody().setFixedRotation(!rotating);
		if(this.rotating !=rotating)
		{
			this.rotating =rotating;
			EditorActor rotationHandle=getStage().getRootGroup().findActorByTag(SANTA.TAGS.SANTA_MODULE_ROTATION.toString());
			if(rotating)
			{
				if (rotationHandle != null)
					rotationHandle.getBody().setFixedRotation(false);
				if (fixedJoint != null) {
					if (fixedJoint.mJoint != null) {
						getStage().physicsSimulator.destroyJoint(getStage().physicsSimulator.world, fixedJoint.mJoint);
						fixedJoint.releaseHandles();
					}
				}
				if (freeJoint != null) {
					if (!freeJoint.instanced()) {
						freeJoint.preConfigureJoint(getStage());
						freeJoint.instantiate(getStage());
					}
				}
			}
			else
			{
				if (fixedJoint != null) {
					if (fixedJoint.mJoint == null) {
						fixedJoint.preConfigureJoint(getStage());
						fixedJoint.instantiate(getStage());
					}
				}
				if (freeJoint != null) {
					if (freeJoint.instanced()) {
						getStage().physicsSimulator.destroyJoint(getStage().physicsSimulator.world, freeJoint.mJoint);
						freeJoint.releaseHandles();
					}
				}
				getBody().setFixedRotation(true);
				if(rotationHandle != null)
					rotationHandle.getBody().setFixedRotation(true);
			}
		}
	}

	/**
	 * Releases the animation, detaches the listener and drops joints and definition; attachToStage
	 * rebuilds them.
	 */
	@Override
	public final void onReset() {
		super.onReset();
		if(spineActor != null) {
			GameApp.instance.auxiliaryResource.releaseAnimation(spineActor);
			spineActor=null;
		}
		removeListener(eventListener);
		if(eventListener != null)
		{
			eventListener.gameEventMap=null;
			eventListener.gameEventMapTag=null;
		}
		eventListener=null;
		fixedJoint=null;
		freeJoint=null;
		definition=null;
	}

	/** switches the movement state, toggles rotation and fires the matching event when the state changes */
	public final void setMoveState(SANTAMoveState newState)
	{
		// A null state is ignored. setRotating runs on every call, but each event fires only when
		// the state actually changes.
		if(newState != null) {
			switch (newState) {

				// FLY_RIGHT turns the run force off; only the RUN states turn it back on.
				case FLY_RIGHT:
					setRotating(true);
					applyRunForce=false;
					if(newState!=state)
					{
						SantaEventActor o = Pools.obtain(SantaEventActor.class);
						o.setEvent(SANTA.EVENTS.santa_fly_leftOrRight);
						this.fire(o);
						Pools.free(o);
					}
					break;
				case initial:
					setRotating(false);
					break;

				case RUN_LEFT:
				case RUN_RIGHT:
					lastRunState=newState;
					setRotating(false);
					applyRunForce=true;
					if(newState!=state)
					{
						SantaEventActor o = Pools.obtain(SantaEventActor.class);
						o.setEvent(SANTA.EVENTS.santa_run_leftOrRight);
						o.setPayload(getContactTarget());
						this.fire(o);
						Pools.free(o);
					}
					break;

				case STOP_ALIVE:
					setRotating(true);
					if(newState!=state)
					{
						SantaEventActor o = Pools.obtain(SantaEventActor.class);
						o.setEvent(SANTA.EVENTS.santa_stop_alive);
						o.setPayload(getContactTarget());
						this.fire(o);
						Pools.free(o);
					}
					break;
				case STOP_SUCCESS:
					setRotating(true);
					if(newState != state)
					{
						SantaEventActor o = Pools.obtain(SantaEventActor.class);
						o.setEvent(SANTA.EVENTS.santa_gameover_success);
						o.setPayload(getContactTarget());
						this.fire(o);
						Pools.free(o);

						// keep the best score reached on this level
						String res=SANTA.buildLevelKey(StageManager.getCurrentScenario().getContextWorld(), StageManager.getCurrentScenario().levelContext);
						SaveData p = ProjectManager.currentProject.getLogic().getLogic();
						int score = SantaStage.score;
						if (p.intValues == null) {
							p.intValues = new HashMap<>();
						}
						if (!p.intValues.containsKey(res)) {
							p.intValues.put(res, 0);
						}
						if (score > p.intValues.get(res).intValue()) {
							p.intValues.put(res, score);
						}
					}
					break;

				case STOP_TUTORIAL:
					// STOP_TUTORIAL leaves rotation and joints as they are.
					if (newState != state) {
						SantaEventActor o = Pools.obtain(SantaEventActor.class);
						o.setEvent(SANTA.EVENTS.santa_gameover_tutorial);
						o.setPayload(getContactTarget());
						this.fire(o);
						Pools.free(o);
					}
				break;

				case STOP_DEAD:

					setRotating(true);
					if(newState != state) {
						SantaEventActor o = Pools.obtain(SantaEventActor.class);
						o.setEvent(SANTA.EVENTS.santa_die);
						o.setPayload(getContactTarget());
						this.fire(o);
						Pools.free(o);
					}

					break;
				case AUTOSLIDE_RIGHT_ANGLE_ALIVE:
					setRotating(true);
					if(newState != state) {
						SantaEventActor o = Pools.obtain(SantaEventActor.class);
						o.setEvent(SANTA.EVENTS.santa_start_slide);
						o.setPayload(getContactTarget());
						this.fire(o);
						Pools.free(o);
					}
					break;
				// Any other state locks rotation.
				default:
					setRotating(false);
					break;
			}
			if (state != newState)
				state = newState;
		}
	}

	/**
	 * Payload for events: the left sensor's target first, then the right's, or null when neither
	 * sensor touches a target.
	 */
	private Object getContactTarget() {
		if(leftSensor.touching && leftSensor.target !=null)
		{
			return leftSensor.target;
		}
		if(rightSensor.touching && rightSensor.target !=null)
		{
			return rightSensor.target;
		}
		return null;
	}

	/**
	 * Scratch vectors reused each call instead of being allocated.
	 */
	private transient Vector2 rayStart=new Vector2(0, 0);
	private transient Vector2 fallImpulse=new Vector2();
	/**
	 * In terminal states, jumps are refused only while simulating. A jump also needs ground
	 * contact, no jump pending and no flight. The launch speed is v =
	 * sqrt(-2*g*12*jumpMultiplier); with g -10 and multiplier 1, v = sqrt(240) ≈ 15.49. The y
	 * velocity is zeroed first, so the impulse mass*v sets the vertical speed to exactly v.
	 */
	public final void jump() {
		if((state==SANTAMoveState.STOP_DEAD ||  state==SANTAMoveState.STOP_SUCCESS || state==SANTAMoveState.STOP_TUTORIAL) && getStage().simulating )return;
		if (isTouchingGround() && !jumped) {
			if(state==SANTAMoveState.FLY_RIGHT)return;
			if(getStage() == null || getStage().physicsSimulator.world == null)return;
			float grav = getStage().physicsSimulator.world.getGravity().y;

			float mass = getBody().getMass();
			double power = Math.sqrt(grav * -2 * (12 * jumpMultiplier));


			getBody().setLinearVelocity(getBody().getLinearVelocity().x, 0);
			getBody().applyLinearImpulse(new Vector2(0,(float)(mass * power)), getBody().getWorldCenter(), true);

			// Restores the last run direction, e.g. ending a slide; null is ignored.
			setMoveState(lastRunState);

			bodyAngle=15.0f;
			jumped = true;

			SantaEventActor o = Pools.obtain(SantaEventActor.class);
			o.setEvent(SANTA.EVENTS.santa_on_jump);
			o.setPayload(getContactTarget());
			this.fire(o);
			Pools.free(o);
		}
		else
		{
			// The refusal reason is printed only for editable projects.
			if(ProjectManager.isProjectEditable())
			{
				System.out.println("cannot on_jump, touchesground="+isTouchingGround()+", already jumped="+jumped);
			}
		}
	}


	/**
	 * Either sensor touching counts as ground.
	 */
	public final boolean isTouchingGround()
	{
		return (leftSensor.touching || rightSensor.touching);
	}

	/**
	 * When the explosion geometry's owner is selected and editor mode is off, draws each segment
	 * and circles at its end and at sensorRange above. It also draws copies of the segment every
	 * 25 units up to sensorRange, which is 8 copies for 200.
	 */
	@Override
	public final void drawEditorGizmo(ShapeRenderer renderer, SimulationStage stage) {
		super.drawEditorGizmo(renderer, stage);
		if(SantaStage.explosionGeometry!=null)
		{
			if(SantaStage.explosionGeometry.getOwner() == StageEditor.selectedActor) {
				float[] vertices =SantaStage.explosionGeometry.getVertices();

				float x1, y1, x2, y2;
				int i = 0;
				if (vertices.length > 2) {
					for (i = 0; i < vertices.length - 2; i += 2) {
						x1 = vertices[i] + SantaStage.explosionActor.getX();
						y1 = vertices[i + 1] + SantaStage.explosionActor.getY();
						x2 = vertices[i + 2] + SantaStage.explosionActor.getX();
						y2 = vertices[i + 3] + SantaStage.explosionActor.getY();
						if (!GameApp.instance.editorMode) {
							renderer.begin(ShapeType.Filled);
							renderer.setColor(1, 1, 0, 0.2f);

							renderer.circle(x2, y2, 35);
							renderer.circle(x2, y2+ sensorRange, 35);
							renderer.end();
							renderer.begin(ShapeType.Line);
							renderer.line(x1, y1, x2, y2);
							for (float d = 0.0f; d <sensorRange; d += 25.0f) {
								renderer.line(x1, y1+d, x2, y2+d);
							}
							renderer.end();
						}
					}
				}
			}
		}
	}

	/**
	 * Base properties go into a nested table, the listener's UI is appended, and the table spans
	 * three columns of rootTable.
	 */
	@Override
	public final void buildProperties(final Table rootTable, Skin skin)
	{
		Table eventTable = new Table(skin);
		super.buildProperties(eventTable, skin);
		if(eventListener !=null)
			eventListener.onCreateUI(eventTable,skin,false);
		rootTable.row();
		rootTable.add(eventTable).colspan(3).fillX();
		rootTable.row();
	}

	private EditorActor bone0, bone1, bone2;

	/**
	 * Poses four skeleton bones from bone2, bone0, this actor and bone1 at scale 0.1, relative to
	 * the prefab owner's position if one exists. Bone m2 follows bone0's rotation while sliding or
	 * in STOP_ALIVE. Any exception while posing is swallowed, so drawing still goes ahead.
	 */
	@Override
	public final void drawCustom(RenderContext renderCtx, float delta, ShapeRenderer debugRenderer, SpriteBatch spriteBatch, PolygonSpriteBatch polygonSpriteBatch)
	{
		super.drawCustom(renderCtx, delta, debugRenderer, spriteBatch, polygonSpriteBatch);
		if(spineActor != null) {
			float x_offset=0, y_offset=0;

			if (saveData.actorPrefabOwner != null) {
				x_offset = saveData.actorPrefabOwner.getX();
				y_offset = saveData.actorPrefabOwner.getY();
			}
			try{
				spineActor.setPosition(x_offset,y_offset);
				spineActor.setRotation(0);
				spineActor.update(Gdx.graphics.getDeltaTime());
				spineActor.setScale(1);

				spineActor.skeleton.findBone("m4").setPosition(bone2.getX(), bone2.getY());
				spineActor.skeleton.findBone("m4").setRotation(bone2.getRotation());
				spineActor.skeleton.findBone("m4").setScale(0.1f, 0.1f);

				spineActor.skeleton.findBone("m1").setPosition(bone0.getX(), bone0.getY());
				spineActor.skeleton.findBone("m1").setScale(0.1f, 0.1f);

				spineActor.skeleton.findBone("m1").setRotation(bone0.getRotation());
				spineActor.skeleton.findBone("m2").setPosition(getX()-x_offset,getY()-y_offset);
				spineActor.skeleton.findBone("m2").setScale(0.1f, 0.1f);
				if (state==SANTAMoveState.AUTOSLIDE_RIGHT_ANGLE_ALIVE || state==SANTAMoveState.STOP_ALIVE) {
					spineActor.skeleton.findBone("m2").setRotation(bone0.getRotation());
				} else {
						spineActor.skeleton.findBone("m2").setRotation(getRotation());
				}

				spineActor.skeleton.findBone("m3").setPosition(bone1.getX(), bone1.getY());
				spineActor.skeleton.findBone("m3").setRotation(bone1.getRotation());
				spineActor.skeleton.findBone("m3").setScale(0.1f, 0.1f);
			}catch (Exception e)
			{

			}
			spineActor.skeleton.updateWorldTransform();
			// Ends the sprite batch before the polygon batch begins, so only one batch is drawing.
			GameApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
			GameApp.instance.polygonBatch.begin();
			spineActor.draw(GameApp.instance.polygonBatch,GameApp.instance.skeletonRenderer);
			GameApp.instance.polygonBatch.end();
		}

	}

	/**
	 * Only fixedJoint is dropped here; onReset clears the rest.
	 */
	@Override
	public final void dispose() {
		super.dispose();
		fixedJoint=null;
	}

	/**
	 * Contacts rejected by isSantaContact are ignored. Accepted ones fire
	 * santa_onBeginContactGround with the contact and, when the other body is a TweenActor, spawn
	 * a particle effect chosen by its tag. Ground and roof snow share one effect, and untagged
	 * surfaces get none.
	 */
	@Override

	public final void onBeginContactSensorable(SensorableBody sensStatic, Contact contact, SimulationStage stage, Fixture nativeFixture)
	{
		super.onBeginContactSensorable(sensStatic, contact, stage, nativeFixture);
		if(!SANTA.isSantaContact(contact))
			return;

		SantaEventActor o = Pools.obtain(SantaEventActor.class);
		o.setEvent(SANTA.EVENTS.santa_onBeginContactGround);
		o.setPayload(contact);
		this.fire(o);
		Pools.free(o);

		//santa has hit the ground, now decide what particles to show
		if(sensStatic instanceof TweenActor)
		{
			TweenActor ac=(TweenActor)sensStatic;
			// Manifold points are in body units and are scaled to pixels for the effect; the
			// pooled vector is freed afterwards.
			Vector2 point=contact.getWorldManifold().getPoints()[0];
			Vector2 pto=Pools.obtain(Vector2.class);
			pto.set(point);
			pto.scl(getStage().pixelsPerMeter);
			if(ac.getTag().equalsIgnoreCase(SANTA.TAGS.GROUND_SAND.toString()))
			{
				getStage().obtainParticleEffect("bondi-piach_bieg.par",pto.x,pto.y);

			}
			else if(ac.getTag().equalsIgnoreCase(SANTA.TAGS.GROUND_SNOW.toString()))
			{
				getStage().obtainParticleEffect("bondi-snieg_nogi.par",pto.x,pto.y);
			}
			else if(ac.getTag().equalsIgnoreCase(SANTA.TAGS.ROOF_SNOW.toString()))
			{
				getStage().obtainParticleEffect("bondi-snieg_nogi.par",pto.x,pto.y);
			}
			else if(ac.getTag().equalsIgnoreCase(SANTA.TAGS.OBSTACLE_NORMAL_CAR.toString()))
			{
				getStage().obtainParticleEffect("bondi-iskierka.par",pto.x,pto.y);
			}
			Pools.free(pto);

		}
		airborne = false;
		groundContacts ++;
	}

	@Override
	public final void onEndContactSensorable(SensorableBody sensStatic, Contact contact, SimulationStage stage, Fixture nativeFixture)
	{
		super.onEndContactSensorable(sensStatic, contact, stage, nativeFixture);
		// Uses the same filter as the begin handler so the counter stays paired with it.
		if(!SANTA.isSantaContact(contact))
			return;
		groundContacts--;
	}
}
