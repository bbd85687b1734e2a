/*
 * Joins the contacting body to the creator's body with a Box2D distance joint when a contact
 * starts. The joint definition is built here, and a JOINT_CREATE job carrying it is queued with
 * the physics simulator. updateBody pushes the current damping, frequency and length onto every
 * joint already held in the inherited mJoints map.
 */
package axl.actors.generators.actionsPhysics;

import game.components.ComponentGenerator;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.JobPhysicsToDo;
import app.core.JobPhysicsToDo.TYPES;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.Map;

public class PhysicsAction_JointDistance extends _BasePhysicsContactActionJoint {

    float mDampingRatio = 2.0f;
    float mFrequencyHz = 1.2f;
    /**
     * Length in pixels. It is multiplied by the stage's metersPerPixel wherever it reaches Box2D.
     */
    float mLength = 32;
    boolean mCollideConnected = false;

    @Override
    public void onStartContactAction(Body physicsBodyA, SimulationStage physicsStage, Contact contact, TweenActor creator, ComponentGenerator componentGenerator) {

        if (!mLocalActionSettings.executeOnStartContact) return;
        super.onStartContactAction(physicsBodyA, physicsStage, contact, creator, componentGenerator);

        DistanceJointDef def = new DistanceJointDef();
        def.bodyA = physicsBodyA;
        def.bodyB = creator.getBody();

        def.collideConnected = mCollideConnected;
        // Pixel-to-meter conversion. For example, with metersPerPixel at 0.01, the default 32
        // gives a joint length of 0.32.
        def.length = mLength * physicsStage.metersPerPixel;
        // Both anchors sit at the bodies' origins, so the distance is kept between the two body
        // positions.
        def.localAnchorA.set(0,0);
        def.localAnchorB.set(0, 0);

        def.dampingRatio = mDampingRatio;
        def.frequencyHz = mFrequencyHz;

        JobPhysicsToDo jptd = new JobPhysicsToDo(this);
        jptd.bodyA = physicsBodyA;
        jptd.bodyB = creator.getBody();
        jptd.type = TYPES.JOINT_CREATE;
        jptd.joint = def;

        physicsStage.physicsSimulator.addJob(jptd);
    }

    @Override
    public void createUI(Table table, Skin skin, ComponentGenerator componentGenerator, EditorActor selected) {

        super.createUI(table, skin, componentGenerator, selected);

        new JointDistanceDampingField(this, table, skin, "Damping ratio", selected);
        new JointDistanceFrequencyField(this, table, skin, "FrequencyHz", selected);
        new JointDistanceLengthField(this, table, skin, "Length", selected);
        new JointDistanceCollideField(this, table, skin, "Collide connected");

    }

    @Override
    public String toString() {
        return "DistanceJoint";
    }

    protected void updateBody(SimulationStage stage) {

        // A zero length leaves every existing joint unchanged, including its damping and
        // frequency.
        if(mLength == 0) return;

        for(Map.Entry<SensorableBody, Joint> dt : mJoints.entrySet()){

            // The cast assumes every value in mJoints is a DistanceJoint.
            DistanceJoint joint = (DistanceJoint) dt.getValue();
            joint.setLength(mLength * stage.metersPerPixel);
            joint.setDampingRatio(mDampingRatio);
            joint.setFrequency(mFrequencyHz);


            //here we wake up the body again
            if(joint.getBodyA() != null) joint.getBodyA().applyForce(0,0,0,0,true);
            if(joint.getBodyB() != null) joint.getBodyB().applyForce(0,0,0,0,true);
        }


    }
}
