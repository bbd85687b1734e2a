/*
 * Removes a physics body when a contact starts, picking the body from the generator's destination
 * point type: the creator's own body, the contacting body, or the body of an actor looked up on
 * the stage. Bodies are passed to the stage's physics simulator through queueBodyRemoval, not
 * destroyed here. The executed flag makes self and actor removal happen once, until
 * onRestartAction clears it.
 */
package axl.actors.generators.actionsPhysics;

import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.JobPhysicsToDo;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;
import geometry.utils.PointDef.PointType;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class PhysicsAction_DestroyBody extends BasePhysicsContactAction implements PhysicsActionCallbacks {

    /**
     * Set once a self or actor removal has been queued. It is marked transient, so serializers
     * that honour the keyword skip it.
     */
    transient boolean executed = false;

    public void act(ComponentGenerator componentGenerator, float delta, SimulationStage stage, SensorableBody body, TweenActor editorActor) {

    }

    @Override
    public void onStartContactAction(Body physicsBodyA, SimulationStage stage, Contact contact, TweenActor creator, ComponentGenerator componentGenerator) {

        // Either guard ends the call before anything is queued: start-contact execution is
        // switched off, or a one-shot removal already happened since the last restart.
        if (!mLocalActionSettings.executeOnStartContact) return;
        if(executed) return;

        if (componentGenerator.mDestinationPoint.getType() == PointType.pointAtSelf) {
            stage.physicsSimulator.queueBodyRemoval(creator.getBody());
            executed = true;
        }

        // This branch never sets executed, so the contacting body is queued for removal on every
        // start contact, not only the first.
        if(componentGenerator.mDestinationPoint.getType() == PointType.pointAtContactResponse){
            stage.physicsSimulator.queueBodyRemoval(physicsBodyA);
        }

        if (componentGenerator.mDestinationPoint.getType() == PointType.pointAtActor) {
            EditorActor destActor = componentGenerator.mDestinationPoint.getActor(stage);
            // Skips a missing actor, an actor without a body, and the creator itself, so this
            // branch never removes the creator's body. When nothing is queued, executed stays
            // false and a later contact can try again.
            if (destActor != null && destActor.getBody() != null && destActor != creator) {
                stage.physicsSimulator.queueBodyRemoval(destActor.getBody());
                executed = true;
            }
        }
    }

    @Override
    public void onFinishContactAction(SensorableBody physicsBodyA, SimulationStage physicsStage, ComponentGenerator componentGenerator, TweenActor creator) {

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
        // Re-arms the one-shot removal so the next run can remove a body again.
        this.executed = false;
    }

    @Override
    public void createUI(Table table, Skin skin, ComponentGenerator componentGenerator, EditorActor selected ) {
        super.createUI(table, skin, componentGenerator, selected);
    }

    @Override
    public boolean onJobExecute(JobPhysicsToDo jptd, SimulationStage stage) {
        return false;
    }

    @Override
    public String toString() {
        return "Destroy body";
    }
}
