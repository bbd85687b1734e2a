/*
 * Holds an editable description of a Box2D joint between two actors and turns it into a live joint
 * in a simulation. A JointDef template, two local anchors and a collide flag are applied by
 * configureJoint to a transient per-run definition that is bound to the two actors' bodies.
 * instantiate then asks the physics world to create the joint from that definition and pushes its
 * limit, motor and spring values onto it through updateJoint. onLoad runs the whole sequence: UID,
 * body lookup, configuration and optional instancing. preConfigureJoint stops after configuration.
 * The editor side builds type-specific widgets, sets anchors from the mouse on number keys and
 * draws the selected joint, and releaseHandles clears the instanced state so the definition can be
 * instanced again.
 */
package app.editor.io;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.Vector2Row;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import geometry.utils.DebugOverlay;
import geometry.utils.PointDef;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.JointDef;
import com.badlogic.gdx.physics.box2d.JointDef.JointType;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJoint;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

public class DefinitionJoint extends _SharedDefinition {
	/**
	 * Copied into collideConnected of each configured definition; when false, Box2D does not
	 * collide the two joined bodies with each other.
	 */
	public boolean mCollideConneted = false;
	/**
	 * Pointer that resolves the actor whose body becomes bodyB; every method finds that body
	 * through it.
	 */
	public PointDef mActorBodyB;
	public PointDef mActorBodyA;
	/**
	 * Anchor in body A's local frame, in meters; set by the NUM_3 key handler and copied into the
	 * anchor fields of each supported joint type by configureJoint.
	 */
	Vector2 localAnchorA = new Vector2(0, 0);
	Vector2 localAnchorB = new Vector2(0, 0);

	public String name = "noname";
	/**
	 * Global id built as the savefile UUID, a dot and jointUIDI; while null, assignLocalUID will
	 * fill it.
	 */
	public String jointUID;
	/**
	 * Stays -1 until assignLocalUID runs; the constructor appends it to name, so the third joint
	 * becomes "noname3".
	 */
	public int jointUIDI = -1;
	
	private float referenceAngleWeldJoint=0;

	/**
	 * Template edited through the UI; instantiate never hands it to the world, only the configured
	 * definition taken from it.
	 */
	public JointDef mJointDef;
	/**
	 * When false, onLoad still configures the joint but does not create it in the world.
	 */
	boolean autoInstance = true;

	public DefinitionJoint() {
		super();
	};

	/**
	 * Binds the definition to a simulation, assigns the next local UID, builds the name from it
	 * and creates default body pointers.
	 */
	public DefinitionJoint(SimulationStage simulation) {
		this();
		mSimulation = simulation;
		assignLocalUID(simulation);
		this.name += jointUIDI;

		if (mActorBodyA == null)
			mActorBodyA = new PointDef(PointDef.PointType.pointAtActor, 8);
		if (mActorBodyB == null)
			mActorBodyB = new PointDef(PointDef.PointType.pointAtActor, 9);
	}

	/**
	 * Takes one more than the highest jointUIDI among the savefile's joints, so ids 1, 4 and 2
	 * give 5, and no joints gives 1. Once jointUID is set it does nothing, so repeated onLoad
	 * calls keep the same id.
	 */
	public void assignLocalUID(SimulationStage simulation) {
		if (jointUID == null) {
			// assign a new UID: "project-key"+"."+"localID"
			Array<String> uidCol = new Array<String>();
			int maxUidI = 0;
			for (DefinitionJoint j : simulation.savefile.mDefinedJoints) {
				uidCol.add(j.jointUID);
				maxUidI = Math.max(j.jointUIDI, maxUidI);
			}
			jointUIDI = maxUidI + 1;
			jointUID = simulation.savefile.getUUID() + "." + jointUIDI;
		}
	}

	/** configures a copy of the joint definition for the given bodies */
	public void configureJoint(EditorActor a, EditorActor b,
			SimulationStage simulation) {
		if (ProjectManager.isProjectEditable())
			System.out.println("configure joint:" + this);
		// The result of loader.copy, not mJointDef, receives the bodies and anchors and is what
		// instantiate later passes to the world.
		instancedDefCopy = GameApp.instance.loader.copy(mJointDef);
		JointDef jd = instancedDefCopy;
		jd.bodyA = a.getBody();
		jd.bodyB = b.getBody();

		// Each Box2D def subclass declares its own anchor fields, so every type needs its own
		// cast; a type not listed keeps whatever anchors the copied definition carried.
		if (jd instanceof RevoluteJointDef) {
			((RevoluteJointDef) jd).localAnchorA.set(localAnchorA);
			((RevoluteJointDef) jd).localAnchorB.set(localAnchorB);
		}
		if (jd instanceof RopeJointDef) {
			((RopeJointDef) jd).localAnchorA.set(localAnchorA);
			((RopeJointDef) jd).localAnchorB.set(localAnchorB);
		}
		if (jd instanceof WheelJointDef) {
			((WheelJointDef) jd).localAnchorA.set(localAnchorA);
			((WheelJointDef) jd).localAnchorB.set(localAnchorB);
		}

		if (jd instanceof DistanceJointDef) {
			((DistanceJointDef) jd).localAnchorA.set(localAnchorA);
			((DistanceJointDef) jd).localAnchorB.set(localAnchorB);
		}
		
		if (jd instanceof PrismaticJointDef) {
			((PrismaticJointDef) jd).localAnchorA.set(localAnchorA);
			((PrismaticJointDef) jd).localAnchorB.set(localAnchorB);
		}
		// The weld reference angle always comes from mJointDef, where the editor sets it.
		if (jd instanceof WeldJointDef) {
			((WeldJointDef) jd).localAnchorA.set(localAnchorA);
			((WeldJointDef) jd).localAnchorB.set(localAnchorB);
			((WeldJointDef) jd).referenceAngle=((WeldJointDef) mJointDef).referenceAngle;
		}
		
		jd.collideConnected = mCollideConneted;

	}

	/**
	 * Draws only for the joint selected in the editor, and only when both actors and both bodies
	 * exist. Box2D positions in meters are scaled by pixelsPerMeter, and radii are multiplied by
	 * camera zoom.
	 */
	public void drawDebug(SimulationStage simulation, SpriteBatch batch,
			ShapeRenderer sr) {
		// Saved so the renderer colour is restored at the end whichever branch ran.
		Color previousColor = new Color(sr.getColor());

		if (mActorBodyA != null && mActorBodyB != null) {
			if (StageEditor.selectedJoint == this) {
				EditorActor a, b;
				a = mActorBodyA.getActor(StageEditor.instance.getScene());
				b = mActorBodyB.getActor(StageEditor.instance.getScene());
				float zoom = ((OrthographicCamera) simulation
						.getCamera()).zoom;

				if (a != null && b != null) {
					if (a.getBody() != null && b.getBody() != null) {

						Vector2 bodyAPixels = a.getBody().getPosition().cpy()
								.scl(simulation.pixelsPerMeter);
						Vector2 bodyBPixels = b.getBody().getPosition().cpy()
								.scl(simulation.pixelsPerMeter);

						// text for bodyA info
						DebugOverlay.drawLabelBackground("BODY A "
								+ bodyAPixels + ", " + a.getBody().getPosition(),
								bodyAPixels.x + 30, bodyAPixels.y + 30);

						// text for bodyB info
						DebugOverlay.drawLabelBackground("BODY B "
								+ bodyBPixels + ", "
								+ b.getBody().getPosition().cpy(),
								bodyBPixels.x + 30, bodyBPixels.y + 30);

						// The sprite batch has to be ended before the ShapeRenderer begins,
						// because the two cannot draw at the same time.
						ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, batch);
						sr.begin(ShapeType.Line);
						Vector2 pwa = new Vector2();
						Vector2 pwb = new Vector2();
						// getWorldPoint turns the local anchor into world meters. For an unrotated
						// body at (2,1) with anchor (0.5,0) the result is (2.5,1), which is
						// (250,100) at 100 pixels per meter.
						pwa.set(a.getBody().getWorldPoint(localAnchorA)).scl(simulation.pixelsPerMeter);
						pwb.set(b.getBody().getWorldPoint(localAnchorB)).scl(simulation.pixelsPerMeter);
						sr.setColor(0, 1, 0, .5f);
						sr.line(pwa, pwb);
						sr.end();
						sr.begin(ShapeType.Filled);
						sr.circle(pwa.x, pwa.y, 4 * zoom);
						sr.circle(pwb.x, pwb.y, 4 * zoom);
						sr.end();
						
						DebugOverlay.drawLine(bodyAPixels, pwa, sr);
						DebugOverlay.drawLine(bodyBPixels, pwb, sr);

						// anchor rings and body centers
						sr.begin(ShapeType.Line);
						sr.setColor(0, 1, 0, .5f);
						sr.circle(pwa.x, pwa.y, 6 * zoom);
						sr.circle(pwb.x, pwb.y, 6 * zoom);
						sr.circle(pwa.x, pwa.y, 8 * zoom);
						sr.circle(pwb.x, pwb.y, 8 * zoom);

						sr.setColor(.2f, .2f, 1, .5f);
						sr.circle(bodyAPixels.x, bodyAPixels.y, 6 * zoom);
						sr.circle(bodyBPixels.x, bodyBPixels.y, 6 * zoom);

						sr.setColor(.7f, .7f, .9f, 1f);
						sr.circle(bodyAPixels.x, bodyAPixels.y, 8 * zoom);
						sr.circle(bodyBPixels.x, bodyBPixels.y, 8 * zoom);

						sr.setColor(.2f, .2f, 1, .5f);
						sr.circle(bodyAPixels.x, bodyAPixels.y, 10 * zoom);
						sr.circle(bodyBPixels.x, bodyBPixels.y, 10 * zoom);
						
						sr.setColor(1, 1, .3f, .3f);
						// Marks the lower and upper translation as thin bars offset vertically
						// from body A; lowerTranslation -1 at 50 pixels per meter sits 50 pixels
						// below the body.
						if (mJointDef instanceof PrismaticJointDef) {
							sr.rect(bodyAPixels.x - 10, bodyAPixels.y + ((PrismaticJointDef) mJointDef).lowerTranslation * simulation.pixelsPerMeter , 5  , .001f  );
							sr.rect(bodyAPixels.x - 10, bodyAPixels.y + ((PrismaticJointDef) mJointDef).upperTranslation * simulation.pixelsPerMeter , 5, .001f  );
							float ang = ((PrismaticJointDef) mJointDef).localAxisA.angle();
						}
						if (mJointDef instanceof WheelJointDef) {
							float ang = ((WheelJointDef) mJointDef).localAxisA.angle();
							// Two very long zero-height rects, rotated by the axis angle in
							// degrees, draw the wheel axis in both directions through a point 25
							// pixels right of body A.
							sr.rect(bodyAPixels.x +25, bodyAPixels.y , 0, 0, 100000, 0, 1, 1, ang);
							sr.rect(bodyAPixels.x +25, bodyAPixels.y , 0, 0, -100000, 0, 1, 1, ang);
						}
						
						
						sr.setColor(1, 1, 1, 1);

						if (mJointDef instanceof RevoluteJointDef) {
							RevoluteJointDef rDef = (RevoluteJointDef) mJointDef;
							if (rDef.enableLimit) {
								// The limit arc starts at lowerAngle in degrees plus 90 and sweeps
								// upper minus lower. Limits of -0.5 and 0.5 rad start near 61.4°
								// and sweep about 57.3°. The same arc is drawn again in yellow at
								// a smaller radius.
								sr.arc(pwa.x, pwa.y, 90 * zoom, 90 + rDef.lowerAngle
										* MathUtils.radiansToDegrees, rDef.upperAngle
										* MathUtils.radiansToDegrees - rDef.lowerAngle
										* MathUtils.radiansToDegrees, 32);
								sr.setColor(1, 1, 0, 1);
	
								sr.arc(pwa.x, pwa.y, 30 * zoom, 90 + rDef.lowerAngle
										* MathUtils.radiansToDegrees, rDef.upperAngle
										* MathUtils.radiansToDegrees - rDef.lowerAngle
										* MathUtils.radiansToDegrees, 32);
							}
						}

					}
				}
			}
		}
		sr.setColor(previousColor);
		sr.end();
	}

	/**
	 * Per-run definition built by configureJoint; instantiate and updateJoint read it, and
	 * releaseHandles drops it.
	 */
	private transient JointDef instancedDefCopy;
	/**
	 * Set only when the world actually returned a joint, and used to stop a second creation.
	 */
	private transient boolean alreadyInstanced = false;
	public transient Joint mJoint;
	public transient boolean markAsPrefab = false;

	public transient SimulationStage mSimulation;

	/** each joint should be instanced only 1 time */
	public boolean instanced() {
		return alreadyInstanced;
	}

	/**
	 * configureJoint must have run first, since instancedDefCopy is what goes to createJoint. A
	 * second call throws. If the world returns null, the flag stays false and null is returned.
	 */
	public Joint instantiate(SimulationStage simulation) {
		if (ProjectManager.isProjectEditable())
			Gdx.app.log("JOINT", "Trying to instantiate definitionJoint:" + this);
		if (alreadyInstanced)
			throw new GdxRuntimeException("defJoint already instanced as "
					+ this);
		mSimulation = simulation;
		mJoint = simulation.physicsSimulator.world.createJoint(instancedDefCopy);
		if (mJoint != null) {
			// User data points back to this definition, so code holding only the Box2D joint can
			// reach it.
			mJoint.setUserData(this);
			// Re-applies the configured definition's limit, motor and spring values onto the live
			// joint.
			updateJoint(mJoint);
			alreadyInstanced = true;
		}

		return mJoint;
	}

	private transient Vector2Row mEditorVectorAnchorA;
	private transient Vector2Row mEditorVectorAnchorB;

	/**
	 * Which type-specific widgets appear is decided once, from mJointDef's class at the time the
	 * table is built.
	 */
	@Override
	public void onCreateUI(Table table, Skin skin, boolean debug) {
		super.onCreateUI(table, skin, debug);

		// Defaults to a revolute definition so the widgets below always have a def to bind to.
		if (mJointDef == null)
			mJointDef = new RevoluteJointDef();

		if (mActorBodyA == null)
			mActorBodyA = new PointDef(PointDef.PointType.pointAtActor, 8);
		if (mActorBodyB == null)
			mActorBodyB = new PointDef(PointDef.PointType.pointAtActor, 9);
		SimulationStage s = StageEditor.instance.getScene();
		new JointTypeField(this, table, skin, JointType.class, "Joint Type");

		new DefinitionJointUUIDLabel(this, "UUID", table, skin);
		new JointUidProperty(this, "jointUID", table, skin);

		new AutoInstanceCheckBox(this, table, skin, "autoInstance");

		new CollideConnectedCheckBox(this, table, skin, "Collide connected");

		// Body pointers and anchor rows are only created in debug mode, which is why
		// onKeyDownEditor null-checks the anchor rows.
		if (debug) {

			mActorBodyA.onCreateUI(table, skin);
			mActorBodyB.onCreateUI(table, skin);

			mEditorVectorAnchorA = new LocalAnchorAField(this,
					"Local Anchor A [NUM3]", table, skin);
			mEditorVectorAnchorB = new LocalAnchorBField(this,
					"Local Anchor B [NUM4]", table, skin);
		}

		if (mJointDef instanceof RevoluteJointDef) {
			RevoluteJointDef def = (RevoluteJointDef) (mJointDef);
			new EnableLimitCheckBox(this, table, skin, "Enable limit", def);
			new LowerAngleSlider(this, table, skin, "Lower angle", def);
			new JointUpperAngleField(this, table, skin, "Upper angle", def);
			new MotorToggle(this, table, skin, "Enable Motor", def);
			new RevoluteMotorSpeedField(this, table, skin, "motorSpeed", def);
			new RevoluteMaxMotorTorqueField(this, table, skin,
					"maxMotorTorque", def);

		}
		
		if (mJointDef instanceof PrismaticJointDef) {
			PrismaticJointDef def = (PrismaticJointDef) (mJointDef);
			new PrismaticLocalAxisField(this, table,	skin, "Axis", "x", "y",def);	
			new PrismaticReferenceAngleField(  this,table, skin, "Reference angle", def);
			
			new PrismaticEnableLimitToggle( this,table, skin, "Enable limit", def);

			new PrismaticLowerLimitField(this, table,	skin, "lowerTranslation", def, s);

			new PrismaticUpperLimitField(this, table,	skin, "upperTranslation", def, s);
			
			new PrismaticEnableMotorToggle(this,table, skin, "Enable Motor", def);
		
			new PrismaticMotorSpeedField(this, table,	skin, "motorSpeed", def);

			new PrismaticMaxMotorForceField(this, table,	skin,	"maxMotorForce", def);
			
		}

		if (mJointDef instanceof WheelJointDef) {
			WheelJointDef def = (WheelJointDef) (mJointDef);

			new WheelLocalAxisField(this, table, skin, "Axis", "x", "y", def);
			new WheelEnableMotorToggle(this, table, skin, "Enable Motor", def);
			new WheelMotorSpeedField(this, table, skin, "motorSpeed", def);
			new WheelMotorTorqueProperty(this, table, skin, "maxMotorTorque", def);
			new WheelFrequencyProperty(this, table, skin, "Frequency Hz", def);
			new WheelDampingRatioProperty(this, table, skin, "Damping", def);
		}
		if (mJointDef instanceof RopeJointDef) {
			RopeJointDef def = (RopeJointDef) (mJointDef);
			RopeMaxLengthProperty q = new RopeMaxLengthProperty(this, table,
					skin, "Length", def, s);
			// The button feeds the rope's length back through the listener into the same length
			// property q.
			TextButton qq = new TextButton("set length", skin);
			table.add(qq);
			qq.addListener(new RopeLengthChangeListener(this, s, def, q));
		}
		
		
		if (mJointDef instanceof WeldJointDef) {
			WeldJointDef def = (WeldJointDef) (mJointDef);
			
			new WeldReferenceAngleProperty(this, table, skin, "Reference Angle", def);	
			
		}
		
		if (mJointDef instanceof DistanceJointDef) {
			DistanceJointDef def = (DistanceJointDef) (mJointDef);

			new FrequencySlider(this, table, skin, "Frequency Hz", def);
			new DampingRatioSlider(this, table, skin, "Damping", def);

			// Both length buttons below update the one slider sl, one measuring between bodies and
			// one between anchors.
			JointLengthSlider sl = new JointLengthSlider(this, table, skin, "MIN Length", def, s);
			TextButton b1 = new TextButton("Length Body->Body", skin);
			table.add(b1).colspan(3);
			b1.addListener(new JointLengthListener(this, s, def, sl));
			TextButton btLength2 = new TextButton("Length Anchor->Anchor", skin);
			table.row();
			table.add(btLength2).colspan(3);
			btLength2.addListener(new JointAnchorLengthListener(this, s, def, sl));
			
			table.row();

		}
	}

	/**
	 * Forwards the key to both body pointers, then NUM_3 or NUM_4 store the mouse position as
	 * anchor A or B in that body's local frame. Returns true only for those two keys.
	 */
	public boolean onKeyDownEditor(int keycode, SimulationStage screen) {
		boolean r = false;
		mActorBodyA.onKeyDownEditor(keycode, screen, null);
		mActorBodyB.onKeyDownEditor(keycode, screen, null);
		if (keycode == Keys.NUM_3) {

			// Mouse pixels scaled by metersPerPixel give world meters, and getLocalPoint makes
			// them body-local. At 0.01 m/px, mouse (300,200) is (3,2) m, which becomes (1,0) for
			// an unrotated body at (2,2).
			this.localAnchorA.set(screen.mousePosition.cpy());            
			this.localAnchorA.set(this.mActorBodyA.getActor(
					StageEditor.instance.getScene()).getBody()
					.getLocalPoint(localAnchorA.scl(screen.metersPerPixel)));
			System.out.println(this.localAnchorA);
			r = true;

		} else if (keycode == Keys.NUM_4) {
			this.localAnchorB.set(screen.mousePosition.cpy());
			// Body B is reached through actorCache rather than getActor, so that cache must
			// already hold the actor.
			this.localAnchorB.set(this.mActorBodyB.actorCache.getBody()
					.getLocalPoint(localAnchorB.scl(screen.metersPerPixel)));

			r = true;
		}

		// redraw anchors
		if (mEditorVectorAnchorA != null)
			mEditorVectorAnchorA.refreshText();
		if (mEditorVectorAnchorB != null)
			mEditorVectorAnchorB.refreshText();
		return r;
	}

	/**
	 * The UID is fixed first, then the definition is configured before instantiate reads it. Any
	 * exception from instancing, including the already-instanced one, is printed and loading goes
	 * on.
	 */
	public void onLoad(SimulationStage simulation) {

		if (ProjectManager.isProjectEditable())
			System.out.println("joint onLoad:" + this);

		assignLocalUID(simulation);
		if (mActorBodyA != null && mActorBodyB != null) {
			mActorBodyA.getMarkerPosition(simulation);
			mActorBodyB.getMarkerPosition(simulation);
			EditorActor a, b;
			a = mActorBodyA.getActor(simulation);
			b = mActorBodyB.getActor(simulation);

			if (a != null && b != null) {
				if (a.getBody() != null && b.getBody() != null) {
					configureJoint(a, b, simulation);

					try {
						if (autoInstance)
							mJoint = instantiate(simulation);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}
	}

	/**
	 * Runs the same lookup and configuration as onLoad, without UID assignment or instancing,
	 * leaving the definition ready for a later instantiate.
	 */
	public void preConfigureJoint(SimulationStage simulation) {
		if (ProjectManager.isProjectEditable())
			Gdx.app.log("JOINT", "preConfigureJoint:" + this);
		if (mActorBodyA != null && mActorBodyB != null) {
			mActorBodyA.getMarkerPosition(simulation);
			mActorBodyB.getMarkerPosition(simulation);
			EditorActor a, b;
			a = mActorBodyA.getActor(simulation);
			b = mActorBodyB.getActor(simulation);

			if (a != null && b != null) {
				if (a.getBody() != null && b.getBody() != null) {
					configureJoint(a, b, simulation);
				}
			}
		}

	}

	/**
	 * Acts only when instanced. It does not destroy the Box2D joint; it drops the references to it
	 * and to the bodies so the definition can be configured and instanced again.
	 */
	public void releaseHandles() {
		if (alreadyInstanced) {
			mJoint = null;
			alreadyInstanced = false;
			if (mJointDef != null) {
				mJointDef.bodyA = null;
				mJointDef.bodyB = null;
			}
			if (instancedDefCopy != null) {
				instancedDefCopy.bodyA = null;
				instancedDefCopy.bodyB = null;
				instancedDefCopy = null;
			}
		}
	}

	@Override
	public String toString() {
		return (markAsPrefab ? "PFAB" : "NORM") + "|" + "instanced="
				+ instanced() + ")" + this.name + "," + this.getClass().getSimpleName()+"," +
				"markedAsPrefab="+markAsPrefab + " def:" + mJointDef
				+ ", jointUID:" + jointUID + ",UIDI:" + jointUIDI + ",mJoint:"+mJoint;
	}

	/**
	 * Skipped while the app is suspended or when warnIfNotLoaded is false. Each cast of
	 * instancedDefCopy matches the live joint's class because the joint was created from that
	 * definition.
	 */
	protected void updateJoint(Joint joint) {
		if (!ClippedApp.instance.suspended) {
			if (GameApp.warnIfNotLoaded) {
				if (joint != null) {
					// values come from the instanced copy, not the definition
					if (joint instanceof RevoluteJoint) {
						RevoluteJointDef c = (RevoluteJointDef) instancedDefCopy;
						// Limits are set only when lower is strictly below upper; equal or
						// reversed angles leave the limits the joint was created with.
						if (c.lowerAngle < c.upperAngle) {
							((RevoluteJoint) joint).setLimits(c.lowerAngle,
									c.upperAngle);
						}
						((RevoluteJoint) joint).setMaxMotorTorque(c.maxMotorTorque );
						((RevoluteJoint) joint).setMotorSpeed(c.motorSpeed);
						((RevoluteJoint) joint).enableLimit(c.enableLimit);
						((RevoluteJoint) joint).enableMotor(c.enableMotor);

					}
					if (joint instanceof DistanceJoint) {
						DistanceJointDef c = (DistanceJointDef) instancedDefCopy;
						((DistanceJoint) joint).setLength(c.length);
						
						((DistanceJoint) joint).setFrequency(c.frequencyHz);
						((DistanceJoint) joint).setDampingRatio(c.dampingRatio);
						
					}
					if (joint instanceof PrismaticJoint) {
						PrismaticJointDef c = (PrismaticJointDef) instancedDefCopy;
						// The two translations are ordered before setting, so lower 2 and upper -1
						// become the range (-1, 2).
						float lower = Math.min(c.lowerTranslation, c.upperTranslation );
						float upper = Math.max(c.lowerTranslation, c.upperTranslation );
						((PrismaticJoint) joint).setLimits(lower, upper);
						
					}
					
					
					
					if (joint instanceof WheelJoint) {
						WheelJointDef c = (WheelJointDef) instancedDefCopy;
						((WheelJoint) joint).setSpringDampingRatio(c.dampingRatio);
						((WheelJoint) joint).setSpringFrequencyHz(c.frequencyHz);
						((WheelJoint) joint).setMaxMotorTorque(c.maxMotorTorque);
						((WheelJoint) joint).setMotorSpeed(c.motorSpeed);
						((WheelJoint) joint).getLocalAxisA().set(c.localAxisA);
						
					}
					
					if (joint instanceof RopeJoint) {
						RopeJointDef c = (RopeJointDef) instancedDefCopy;
						((RopeJoint) joint).setMaxLength(c.maxLength );
					}
				}
			}
		}
	}
	
	
}
