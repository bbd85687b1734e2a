/*
 * Connects the contacting body to the creator's body with a revolute joint when a contact starts,
 * by passing a JOINT_CREATE job to the stage's physics simulator. The joint is not created inside
 * the callback itself.
 */
package axl.actors.generators.actionsPhysics;

import game.components.ComponentGenerator;
import app.actors.TweenActor;
import app.core.JobPhysicsToDo;
import app.core.JobPhysicsToDo.TYPES;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.JointDef.JointType;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;

public class PhysicsAction_JointRevolute extends _BasePhysicsContactActionJoint {

    /**
     * Constructors
     */
    public PhysicsAction_JointRevolute() {
    }


    /**
     * Overrides
     */
    @Override
    public void onStartContactAction(Body physicsBodyA, SimulationStage physicsStage, Contact contact, TweenActor creator, ComponentGenerator componentGenerator) {

        if (!mLocalActionSettings.executeOnStartContact) return;
        super.onStartContactAction(physicsBodyA, physicsStage, contact, creator, componentGenerator);

        // No anchors, motor or limits are set, so the definition keeps the RevoluteJointDef
        // defaults: zero local anchors on both bodies, and the motor and limit switched off.
        RevoluteJointDef jointDef = new RevoluteJointDef();
        jointDef.bodyA = physicsBodyA;
        jointDef.bodyB = creator.getBody();
        jointDef.type = JointType.RevoluteJoint;


        JobPhysicsToDo jptd = new JobPhysicsToDo(this);
        jptd.bodyA = physicsBodyA;
        jptd.bodyB = creator.getBody();
        jptd.joint = jointDef;
        jptd.type = TYPES.JOINT_CREATE;

        physicsStage.physicsSimulator.addJob(jptd);
    }

    @Override
    public String toString() {
        return "Joint Revolute";
    }
}
