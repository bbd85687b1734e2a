/*
 * Morphs the settings of an existing joint with tweens. On start contact, it animates the live
 * joint toward the values held in a copied definition. On end contact, it animates the joint back
 * to the values in the source definition. The source joint is found through the generator's
 * destination point, either in onRestartAction or lazily in onFinishContactAction, and
 * onStartContactAction does nothing until that lookup has succeeded. Revolute, wheel, distance and
 * prismatic joints are tweened on the stage's tween manager for the duration set in mTweenOptions;
 * other joint types are left untouched.
 */
package axl.actors.generators.actionsPhysics;

import aurelienribon.tweenengine.Tween;

import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.GameApp;
import app.core.JobPhysicsToDo;
import app.editor.io.BasicTween;
import app.editor.io.DefinitionJoint;
import app.editor.io.DefinitionTween;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;
import geometry.utils.PointDef;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.kryo.serializers.CompatibleFieldSerializer;

public class PhysicsAction_JointModifier extends BasePhysicsContactAction implements PhysicsActionCallbacks {


    DefinitionTween mDestination = new DefinitionTween();
    /**
     * Only duration is read here, and the same value is used for both the start and the end
     * tweens.
     */
    BasicTween mTweenOptions = new BasicTween();


    Array<DefinitionJoint> mTweenList_onStartContact = new Array<DefinitionJoint>();
    Array<DefinitionJoint> mTweenList_onEndContact = new Array<DefinitionJoint>();



    /**
     * Describes the live joint to morph. Its mJointDef holds the values restored on end contact.
     */
    DefinitionJoint mSrcJointDef;
    /**
     * Copy of the source definition whose joint def holds the start-contact target values. Its def
     * class must match the live joint type, because the casts in onStartContactAction rely on it.
     */
    DefinitionJoint mDstJointDef;

    public PhysicsAction_JointModifier(){
    }

    public void act(ComponentGenerator componentGenerator, float delta, SimulationStage phyStage, SensorableBody body, TweenActor editorActor) {

    }

    @Override
    public void onStartContactAction(Body physicsBodyA, SimulationStage physicsStage, Contact contact, TweenActor creator, ComponentGenerator componentGenerator) {

        if (!mLocalActionSettings.executeOnStartContact) return;

        // Returns unless a joint with both bodies is known. mSrcJointDef is only filled by
        // onRestartAction or an earlier end contact.
        if (mSrcJointDef == null || mSrcJointDef.mJoint == null || mSrcJointDef.mJoint.getBodyA() == null || mSrcJointDef.mJoint.getBodyB() == null)
            return;
        // On a first start contact with no prior restart, the target is a plain copy of the
        // source, so this tween aims at the source's own values.
        if (mDstJointDef == null) mDstJointDef = GameApp.instance.loader.copy(mSrcJointDef);

        //we need to awake the bodies so tween manager has acceess to the body even when its in a sleeping state
        mSrcJointDef.mJoint.getBodyA().setAwake(true);
        mSrcJointDef.mJoint.getBodyB().setAwake(true);



        float duration = mTweenOptions.duration;


        //check what joint we hold
        if (mSrcJointDef.mJoint instanceof RevoluteJoint) {

            RevoluteJoint mJoint = (RevoluteJoint) mSrcJointDef.mJoint;
            RevoluteJointDef mDef = (RevoluteJointDef) mDstJointDef.mJointDef;

            // Stops any tween still driving this joint, such as a running end-contact tween,
            // before starting the new one.
            physicsStage.tweenManager.killTarget(mJoint);

            // The boolean flags are passed as 1 or 0 because tween targets are floats. The order
            // of values must match what the tween accessor for this joint type expects.
            Tween.to(mJoint, 1, duration)
                    .target(mDef.motorSpeed, mDef.lowerAngle, mDef.upperAngle, mDef.maxMotorTorque, mDef.enableMotor ? 1 : 0, mDef.enableLimit ? 1 : 0)
                    .start(physicsStage.tweenManager);

        } else if (mSrcJointDef.mJoint instanceof WheelJoint) {
            WheelJoint mJoint = (WheelJoint) mSrcJointDef.mJoint;
            WheelJointDef mDef = (WheelJointDef) mDstJointDef.mJointDef;

            physicsStage.tweenManager.killTarget(mJoint);

            Tween.to(mJoint, 1, duration)
                         .target(mDef.motorSpeed,  mDef.dampingRatio, mDef.frequencyHz, mDef.maxMotorTorque)
                         .start(physicsStage.tweenManager);

        } else if (mSrcJointDef.mJoint instanceof DistanceJoint) {
            DistanceJoint mJoint = (DistanceJoint) mSrcJointDef.mJoint;
            DistanceJointDef mDef = (DistanceJointDef) mDstJointDef.mJointDef;

            physicsStage.tweenManager.killTarget(mJoint);

            Tween.to(mJoint, 1, duration)
                    .target(mDef.dampingRatio, mDef.frequencyHz, mDef.length)
                    .start(physicsStage.tweenManager);
        } else if (mSrcJointDef.mJoint instanceof PrismaticJoint) {

            PrismaticJoint mJoint = (PrismaticJoint) mSrcJointDef.mJoint;
            PrismaticJointDef mDef = (PrismaticJointDef) mDstJointDef.mJointDef;

            physicsStage.tweenManager.killTarget(mJoint);

            Tween.to(mJoint, 1, duration)
                    .target(mDef.lowerTranslation, mDef.upperTranslation, mDef.motorSpeed, mDef.maxMotorForce, mDef.enableMotor ? 1f : 0f, mDef.enableLimit ? 1f : 0f)
                    .start(physicsStage.tweenManager);
        }
    }

    @Override
    public void onFinishContactAction(SensorableBody physicsBodyA, SimulationStage physicsStage, ComponentGenerator componentGenerator, TweenActor creator) {

        // This lookup runs before the executeOnEndContact check, so it happens even when
        // end-contact execution is off, and its result also lets later start contacts run.
        if (mSrcJointDef == null) mSrcJointDef = componentGenerator.mDestinationPoint.findJointInstance(physicsStage);
        if (!mLocalActionSettings.executeOnEndContact) return;
        if (mSrcJointDef == null || mSrcJointDef.mJoint == null || mSrcJointDef.mJoint.getBodyA() == null || mSrcJointDef.mJoint.getBodyB() == null)
            return;

        //we need to awake the bodies so tween manager has acceess to the body even when its in a sleeping state
        mSrcJointDef.mJoint.getBodyA().setAwake(true);
        mSrcJointDef.mJoint.getBodyB().setAwake(true);



        float duration = mTweenOptions.duration;


        //check what joint we hold
        if (mSrcJointDef.mJoint instanceof RevoluteJoint) {

            RevoluteJoint mJoint = (RevoluteJoint) mSrcJointDef.mJoint;
            // Reads the source definition, not mDstJointDef, so the end tween heads back to the
            // source values.
            RevoluteJointDef mDef = (RevoluteJointDef) mSrcJointDef.mJointDef;

            physicsStage.tweenManager.killTarget(mJoint);

            Tween.to(mJoint, 1, duration)
                    .target(mDef.motorSpeed, mDef.lowerAngle, mDef.upperAngle, mDef.maxMotorTorque, mDef.enableMotor ? 1 : 0, mDef.enableLimit ? 1 : 0)
                    .start(physicsStage.tweenManager);

        } else if (mSrcJointDef.mJoint instanceof WheelJoint) {
            WheelJoint mJoint = (WheelJoint) mSrcJointDef.mJoint;
            WheelJointDef mDef = (WheelJointDef) mSrcJointDef.mJointDef;

            physicsStage.tweenManager.killTarget(mJoint);

            Tween.to(mJoint, 1, duration)
                    .target(mDef.motorSpeed,  mDef.dampingRatio, mDef.frequencyHz, mDef.maxMotorTorque)
                    .start(physicsStage.tweenManager);

        } else if (mSrcJointDef.mJoint instanceof DistanceJoint) {
            DistanceJoint mJoint = (DistanceJoint) mSrcJointDef.mJoint;
            DistanceJointDef mDef = (DistanceJointDef) mSrcJointDef.mJointDef;

            physicsStage.tweenManager.killTarget(mJoint);

            Tween.to(mJoint, 1, duration)
                    .target(mDef.dampingRatio, mDef.frequencyHz, mDef.length)
                    .start(physicsStage.tweenManager);
        } else if (mSrcJointDef.mJoint instanceof PrismaticJoint) {

            PrismaticJoint mJoint = (PrismaticJoint) mSrcJointDef.mJoint;
            PrismaticJointDef mDef = (PrismaticJointDef) mSrcJointDef.mJointDef;

            physicsStage.tweenManager.killTarget(mJoint);

            Tween.to(mJoint, 1, duration)
                    .target(mDef.lowerTranslation, mDef.upperTranslation, mDef.motorSpeed, mDef.maxMotorForce, mDef.enableMotor ? 1f : 0f, mDef.enableLimit ? 1f : 0f)
                    .start(physicsStage.tweenManager);
        }
    }


    @Override
    public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction componentGeneratorPhysicsAction, SensorableBody body, SimulationStage physicsStage, TweenActor editorActor) {

    }

    @Override
    public void onKeyDownEditor(int keyCode, SimulationStage stage, ComponentGeneratorPhysicsAction localGeneratorSetting) {

    }

    @Override
    public void drawDebug(EditorActor selected, ShapeRenderer shapeLineRenderer, SimulationStage stage, ComponentGeneratorPhysicsAction forAction) {

    }

    @Override
    public void onRestartAction(SimulationStage mPhysicsStage, EditorActor editorActor, ComponentGenerator componentGenerator) {
        // Releases the destination point's handles, then looks the joint up again on the current
        // stage.
        componentGenerator.mDestinationPoint.releaseHandles();
        mSrcJointDef = componentGenerator.mDestinationPoint.findJointInstance(mPhysicsStage);

        if (mDstJointDef == null) {
            // With copyTransient turned off on both Kryo serializers, the copy leaves transient
            // fields of PointDef and DefinitionJoint at their defaults instead of copying them
            // from the source.
            CompatibleFieldSerializer serializer = (CompatibleFieldSerializer) GameApp.instance.loader.getSerializer(PointDef.class);
            ((CompatibleFieldSerializer) GameApp.instance.loader.getSerializer(DefinitionJoint.class)).setCopyTransient(false);
            serializer.setCopyTransient(false);
            mDstJointDef = GameApp.instance.loader.copy(mSrcJointDef);
        } else if (mSrcJointDef != null && mSrcJointDef.mJointDef != null && !mSrcJointDef.mJointDef.getClass().equals(mDstJointDef.mJointDef.getClass())) {
            mDstJointDef = GameApp.instance.loader.copy(mSrcJointDef);
        }



    }

    @Override
    public boolean onJobExecute(JobPhysicsToDo jptd, SimulationStage stage) {
        return false;
    }

    @Override
    public void createUI(Table table, Skin skin, ComponentGenerator componentGenerator, EditorActor selected ) {


        // The button is created before the base UI, but it is added to the table after it, as the
        // last cell of the Morpher row.
        TextButton openAnimOnStartContact = new TextButton("Tweens onStart", skin);
        Table bt2 = new Table(skin);
        openAnimOnStartContact.addListener(new JointModifierOpenListener(this, skin, selected));
        bt2.add(openAnimOnStartContact);

        super.createUI(table, skin, componentGenerator, selected);

        // Three cells make up this row: the label, an empty spacer, and the button's table.
        table.add(new Label("Morpher", skin)).align(Align.left);
        table.add(new Label("", skin)).align(Align.left);
        table.add(bt2).align(Align.left);
        table.row();
    }

    @Override
    public String toString() {
        return "Morphable Joint";
    }
}
