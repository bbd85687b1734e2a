/*
 * Builds a soft body: a ring of small dynamic satellite bodies, one per outline vertex of the
 * component geometry, held around the main body. Each satellite hangs on a radial wheel-joint
 * spring to the main body and is chained to its neighbour by a revolute or distance joint,
 * depending on softbody_type. onLoadComponent drives creation through createSoftBodyNew.
 * applyToBody pushes edited material, damping and spring values onto the live satellites and
 * joints. The editor hooks wake the satellites so sleeping bodies react to edits, and
 * releaseHandles drops the three transient arrays that createSoftBodyNew fills together.
 */
package game.components;

import app.actors.EditorActor;
import app.core.ProjectManager;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionMaterialPhysics;
import app.editor.io.DefinitionSoftBody;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.List;

import toxi.geom.Line2D;

public class ComponentPhysicsSoftBody extends ComponentPhysics {
    /**
     * Holds softbody_type (0 or 1 are the handled values), the spring damping and frequency, and
     * the satellite collider key. It is created lazily in the UI and load paths, so it is only
     * assumed non-null after one of them has run.
     */
    DefinitionSoftBody mDefinitionSoftBody;
    private transient Array<WheelJoint> mWheelJoints;
    /**
     * Pixel-space midpoints of each revolute link, filled only for softbody_type 0.
     */
    private transient Array<Vector2> middlesJoints;
    private transient Array<Body> satelites;
    /**
     * Half-height of a type 0 satellite box, in pixels, so a rim box is 6 px tall. The wheel joint
     * also anchors at this height on the satellite.
     */
    private transient float rimHeight = 3f;
    /**
     * Shrinks the revolute anchors toward each body so neighbouring links meet slightly inside
     * their centre gap.
     */
    float mScaleRevJoint = 0.95f;

    /**
     * Links two neighbouring satellites. For type 0 the anchors sit at ±(half the A-to-B offset,
     * rotated by -sateliteAngle, times mScaleRevJoint). For example, with A at (0,0), B at (2,0)
     * and angle 0, this gives (1,0)·0.95, so anchorA is (0.95,0) and anchorB is (-0.95,0). For
     * type 1 a rigid distance joint keeps their current spacing. Any other type creates no link.
     */
    private void revJoint(Body bodyB, Body bodyA, float sateliteAngle, SimulationStage stage) {
        if (mDefinitionSoftBody.softbody_type == 0) {
            RevoluteJointDef revoluteJointDef = new RevoluteJointDef();
            revoluteJointDef.bodyB = bodyB;
            revoluteJointDef.bodyA = bodyA;

            Vector2 center = center(revoluteJointDef.bodyA.getPosition(), revoluteJointDef.bodyB.getPosition());
            float scale = mScaleRevJoint;
            center.sub(revoluteJointDef.bodyA.getPosition());
            center.rotate(-sateliteAngle);
            center.scl(scale);
            revoluteJointDef.localAnchorA.set(center.x, center.y);
            revoluteJointDef.localAnchorB.set(-center.x, -center.y);

            revoluteJointDef.collideConnected = false;

            // Records the link midpoint in pixels, separate from the meter-space anchors above.
            Vector2 center2 = center(
                    revoluteJointDef.bodyA.getPosition().cpy().scl(stage.pixelsPerMeter),
                    revoluteJointDef.bodyB.getPosition().cpy().scl(stage.pixelsPerMeter));
            middlesJoints.add(center2);

            stage.physicsSimulator.world.createJoint(revoluteJointDef);
        }
        if (mDefinitionSoftBody.softbody_type == 1) {
            DistanceJointDef distanceJointDef = new DistanceJointDef();
            distanceJointDef.bodyB = bodyB;
            distanceJointDef.bodyA = bodyA;

            // Only bodyB is locked against rotation. The distance joint is anchored at both
            // centres, so spin would not change its length anyway.
            distanceJointDef.bodyB.setFixedRotation(true);

            distanceJointDef.length = bodyB.getPosition().dst(bodyA.getPosition());
            distanceJointDef.localAnchorA.set(0, 0);
            distanceJointDef.localAnchorB.set(0, 0);

            distanceJointDef.collideConnected = false;

            stage.physicsSimulator.world.createJoint(distanceJointDef);
        }
    }

    /**
     * Creates one satellite at (x, y) in meters with angle 0; the angle argument does not orient
     * the body. Type 0 and any unknown type get a box as wide as line2D.b() converted to meters
     * (setAsBox takes half extents). Type 1 gets an 8 px circle. Material and damping come from
     * the shared definitions, so satellites behave like the main body.
     */
    private Body satelite(Line2D line2D, ExplosionSaveable buildingBlocks, World world, float x, float y, float angle, SimulationStage stage) {
        BodyDef bodyDef = new BodyDef();
        bodyDef.position.set(x, y);
        bodyDef.allowSleep = mDefinitionBodyPhysics.mBodyDef.allowSleep;
        bodyDef.angle = 0;
        bodyDef.type = BodyType.DynamicBody;

        Shape groundBox;
        switch (mDefinitionSoftBody.softbody_type) {
            default:
            case 0:
                groundBox = new PolygonShape();
                ((PolygonShape) groundBox).setAsBox(
                        line2D.b() * stage.metersPerPixel * 0.5f,
                        rimHeight * stage.metersPerPixel);
                break;
            case 1:
                groundBox = new CircleShape();
                ((CircleShape) groundBox).setRadius(8 * stage.metersPerPixel);
                break;
        }

        FixtureDef boxFixtureDef = new FixtureDef();
        boxFixtureDef.shape = groundBox;

        boxFixtureDef.density = mDefinitionMaterialPhysics.d;
        boxFixtureDef.restitution = mDefinitionMaterialPhysics.r;
        boxFixtureDef.friction = mDefinitionMaterialPhysics.f;

        // Category bits come from the project's collision table and mask bits from the collision
        // matrix, both keyed by softbody_sateliteCollider. That key must exist in the table, or
        // get returns null and shortValue throws.
        boxFixtureDef.filter.categoryBits = ProjectManager.getCurrentProject().mCollisionSourceTable.get(mDefinitionSoftBody.softbody_sateliteCollider).shortValue();
        boxFixtureDef.filter.maskBits = DefinitionMaterialPhysics.getMaskBitFromMatrix(mDefinitionSoftBody.softbody_sateliteCollider);

        Body body = world.createBody(bodyDef);

        body.setAngularDamping(mDefinitionBodyPhysics.mBodyDef.angularDamping);
        body.setLinearDamping(mDefinitionBodyPhysics.mBodyDef.linearDamping);

        body.createFixture(boxFixtureDef);

        // Registration happens here, so createSoftBodyNew can fetch the previous and the first
        // satellite by index when chaining.
        satelites.add(body);

        // The fixture keeps its own copy of the shape, so the shape can be disposed right after
        // createFixture.
        groundBox.dispose();
        return body;
    }

    /**
     * Reapplies edited settings to every live satellite. Density changes only affect mass after
     * resetMassData. All wheel joints get the current spring values, and each satellite is woken
     * so the change shows at once.
     */
    @Override
    protected void applyToBody() {
        super.applyToBody();
        Array<Body> satelitesLocal = getSatelites();
        if (satelitesLocal != null) {
            for (Body sv : satelites) {
                if (sv != null) {
                    for (int i = 0; i < sv.getFixtureList().size; i++) {
                        sv.getFixtureList().get(i).setDensity(mDefinitionMaterialPhysics.d);
                        sv.getFixtureList().get(i).setFriction(mDefinitionMaterialPhysics.f);
                        sv.getFixtureList().get(i).setRestitution(mDefinitionMaterialPhysics.r);
                    }
                    sv.resetMassData();

                    sv.setAngularDamping(mDefinitionBodyPhysics.mBodyDef.angularDamping);
                    sv.setLinearDamping(mDefinitionBodyPhysics.mBodyDef.linearDamping);

                    for (WheelJoint wj : mWheelJoints) {
                        wj.setSpringDampingRatio(mDefinitionSoftBody.softbody_damping);
                        wj.setSpringFrequencyHz(mDefinitionSoftBody.softbody_frequency);
                    }
                }
                sv.setAwake(true);
            }

        }
    }

    /**
     * Returns a new vector, so neither input is modified.
     */
    Vector2 center(Vector2 A, Vector2 B) {
        return new Vector2((A.x + B.x) / 2, (A.y + B.y) / 2);
    }

    /*
     * Creates one satellite body per outline vertex, attaches each to the main body
     * with a wheel joint and links neighbouring satellites together.
     */
    public void createSoftBodyNew(ExplosionSaveable explosionUserDatas, float destroyBox2DPointX, float destroyBox2DPointY, SimulationStage stage) {
        // Without geometry nothing is built and the arrays keep their previous contents, possibly
        // null.
        if (componentGeometry != null) {
            // Vertices are a flat x,y array. Cloning keeps the component's own geometry untouched.
            float[] pieces = componentGeometry.getVertices().clone();

            satelites = new Array<>();
            mWheelJoints = new Array<>();
            middlesJoints = new Array<>();

            OutlinePolygon outlinePolygon = new OutlinePolygon(pieces);
            // Indexed by vertex number below, so this list needs at least one entry per vertex.
            List<Line2D> segments = outlinePolygon.f();

            // Index of the last vertex, where the ring is closed. For example, 8 floats give 4
            // vertices, so this is 3.
            int biggestSegmentIndex = pieces.length / 2 - 1;
            int segmentsIndex = 0;
            for (int i = 0; i < pieces.length; i += 2) {
                float xNew = pieces[i] + explosionUserDatas.mComponentMain.transform.x;
                float angleBetween = 0;
                float yNew = pieces[i + 1] + explosionUserDatas.mComponentMain.transform.y;
                // Angle, in degrees, of the vector from a vertex toward the main transform, plus
                // 90. It is only used to rotate revolute anchors.
                angleBetween = new Vector2(explosionUserDatas.mComponentMain.transform.x, explosionUserDatas.mComponentMain.transform.y).sub(new Vector2(xNew, yNew)).angle() + 90;

                Body sateliteInfo = satelite(segments.get(segmentsIndex), explosionUserDatas, stage.physicsSimulator.world, xNew * stage.metersPerPixel, yNew * stage.metersPerPixel, angleBetween, stage);

                WheelJointDef jointDef = new WheelJointDef();
                jointDef.bodyA = bodyInstance;
                jointDef.bodyB = sateliteInfo;
                jointDef.collideConnected = false;
                // Anchors on the main body at the satellite's offset from it, so the spring starts
                // at rest length.
                jointDef.localAnchorA.set(sateliteInfo.getPosition().cpy().sub(bodyInstance.getPosition()));
                if (mDefinitionSoftBody.softbody_type == 0) {
                    // A box satellite hangs from its top edge, rimHeight above its centre. A
                    // circle hangs from its centre.
                    jointDef.localAnchorB.set(0, rimHeight * stage.metersPerPixel);
                } else {
                    jointDef.localAnchorB.set(0, 0);
                }
                jointDef.dampingRatio = mDefinitionSoftBody.softbody_damping;
                jointDef.frequencyHz = mDefinitionSoftBody.softbody_frequency;

                // Unit direction from the main body to the satellite. As the wheel axis, it makes
                // each spring compress and extend radially.
                Vector2 nor = sateliteInfo.getPosition().sub(bodyInstance.getPosition().cpy().scl(1)).nor();
                jointDef.localAxisA.set(nor);
                WheelJoint createdJoint = (WheelJoint) (stage.physicsSimulator.world.createJoint(jointDef));
                mWheelJoints.add(createdJoint);


                // Joins each satellite to the one created before it. On the last vertex it is also
                // joined to satellite 0. With 4 vertices the links are 1-0, 2-1, 3-2 and 3-0,
                // which closes the ring.
                if (segmentsIndex > 0) {
                    revJoint(sateliteInfo, satelites.get(segmentsIndex - 1), angleBetween, stage);
                }
                if (segmentsIndex == biggestSegmentIndex) {
                    revJoint(sateliteInfo, satelites.get(0), angleBetween, stage);
                }

                segmentsIndex++;
            }

        }
        // Runs even when no geometry was found, so it also updates satellites left from an earlier
        // build.
        if (satelites != null) {
            for (Body _b : satelites) {
                _b.setGravityScale(mDefinitionBodyPhysics.mBodyDef.gravityScale);
            }
        }
    }

    @Override
    public void drawComponentDebug(SimulationStage stage, ShapeRenderer debugRenderer, Color scaledColor, float parentAlpha) {
        super.drawComponentDebug(stage, debugRenderer, scaledColor, parentAlpha);
        debugRenderer.setColor(1, 1, 1, 1);
        ShapeRenderer shapeRenderer = debugRenderer;
        shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        // Outlines the configured body radius around the owner, in white, on top of the inherited
        // debug drawing.
        shapeRenderer.circle(this.getOwner().getX(), this.getOwner().getY(), mDefinitionBodyPhysics.mBodyDef.radius);
        shapeRenderer.end();
    }

    public Array<Body> getSatelites() {
        return satelites;
    }

    @Override
    public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor actor) {
        super.onCreateComponentUI(table, skin, actor);

        table.row();

        // Created before the editors below, because they bind to this definition.
        if (mDefinitionSoftBody == null) {
            mDefinitionSoftBody = new DefinitionSoftBody();
        }
        new LabeledDivider("Soft Body settings", table, skin);
        new ScaleRevJointEditor(this, table, skin, "RevJoint Scale");
        new SatelliteColliderEditor(this, table, skin, "Collider", mDefinitionSoftBody);

        Array<String> items = new Array<>();
        items.add(mDefinitionSoftBody.getTypeName(0));
        items.add(mDefinitionSoftBody.getTypeName(1));
        SelectBox sb = new SelectBox<String>(skin);
        sb.setItems(items);
        // softbody_type is used as a list index, so only 0 or 1 are valid here.
        sb.setSelected(items.get(mDefinitionSoftBody.softbody_type));
        sb.addListener(new SoftBodyTypeListener(this, sb));
        // The three cells (label, empty spacer, select box) line up with the other editor rows.
        table.add(new Label("SB Type", skin)).align(Align.left);
        table.add(new Label("", skin));
        table.add(sb).align(Align.left).fillX();
        table.row();
        new DampingEditor(this, table, skin, "SB Damping", mDefinitionSoftBody);
        new FrequencyEditor(this, table, skin, "SB Frequency", mDefinitionSoftBody);
    }

    @Override
    public boolean onLoadComponent(EditorActor actor, SimulationStage stage, boolean test, ExplosionSaveable explosionUserDatas, _BrushItem _brush, Savefile savefile) {
        super.onLoadComponent(actor, stage, test, explosionUserDatas, _brush, savefile);
        if (mDefinitionSoftBody == null) {
            mDefinitionSoftBody = new DefinitionSoftBody();
        }

        // Dereferences bodyInstance, so the body must already exist once super returns. Always
        // reports success, whatever super returned.
        createSoftBodyNew(explosionUserDatas, bodyInstance.getPosition().x, bodyInstance.getPosition().y, stage);
        return true;
    }


    @Override
    public void onSelect() {
        super.onSelect();
        wakeUpSatellites();
    }

    @Override
    public void releaseHandles() {
        super.releaseHandles();
        // All three arrays are assigned together in createSoftBodyNew, so checking satelites
        // covers the other two.
        if (satelites != null) {
            satelites.clear();
            middlesJoints.clear();
            mWheelJoints.clear();
        }
        satelites = null;
        middlesJoints = null;
        mWheelJoints = null;
    }

    @Override
    public void touchDownEditor(int screenX, int screenY, Vector2 touchPoint, int pointer, int button) {
        super.touchDownEditor(screenX, screenY, touchPoint, pointer, button);
        wakeUpSatellites();
    }

    @Override
    public void touchUpEditor(int screenX, int screenY, Vector2 touchPoint, int pointer, int button) {
        super.touchUpEditor(screenX, screenY, touchPoint, pointer, button);
        wakeUpSatellites();
    }

    /**
     * Safe to call before creation or after release, because of the null check.
     */
    public void wakeUpSatellites() {
        if (satelites != null) {
            for (Body satelite : satelites) {
                satelite.setAwake(true);
            }
        }
    }
}
