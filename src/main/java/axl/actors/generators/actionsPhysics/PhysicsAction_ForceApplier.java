/*
 * Zeroes the linear velocity components of the contacting body as soon as a start contact fires,
 * under two flags that the editor UI exposes. The body is changed directly inside the contact
 * callback, and no job is queued. The other lifecycle hooks are left empty.
 */
package axl.actors.generators.actionsPhysics;

import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.JobPhysicsToDo;
import app.core.JobPhysicsToDo.TYPES;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/** When contact occurs, this action cancels the selected velocity components of the contacting body*/
public class PhysicsAction_ForceApplier extends BasePhysicsContactAction implements PhysicsActionCallbacks{

    /**
     * Both flags default to true, so by default a contacting body is stopped completely.
     */
    boolean killYVelocity = true;
    boolean killXVelocity = true;

    public void act(ComponentGenerator componentGenerator, float delta, SimulationStage phyStage, SensorableBody body,TweenActor editorActor) {

    }

    @Override
    public void drawDebug(EditorActor selected, ShapeRenderer shapeLineRenderer, SimulationStage stage, ComponentGeneratorPhysicsAction forAction) {

    }

    @Override
    public void onStartContactAction(Body physicsBodyA, SimulationStage physicsStage, Contact contact, TweenActor creator, ComponentGenerator componentGenerator) {

        if (!mLocalActionSettings.executeOnStartContact) return;

        // Each line reads the velocity left by the line before it. With both flags set, (3, -5)
        // becomes (3, 0) and then (0, 0). With only killXVelocity set, (3, -5) becomes (0, -5).
        if (killYVelocity) physicsBodyA.setLinearVelocity(physicsBodyA.getLinearVelocity().x,0);
        if (killXVelocity) physicsBodyA.setLinearVelocity(0,physicsBodyA.getLinearVelocity().y);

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
    public void onRestartAction(SimulationStage mPhysicsStage, EditorActor editorActor, ComponentGenerator componentGenerator) {

    }

    @Override
    public void createUI(Table table, Skin skin, ComponentGenerator componentGenerator, EditorActor selected ) {
        super.createUI(table, skin, componentGenerator, selected);

        // Builds the controls for the two flags after the base class UI, X before Y.
        new ForceKillXField(this, table, skin, "Kill X Velocity");
        new ForceKillYField(this, table, skin, "Kill Y Velocity");
    }

    @Override
    public boolean onJobExecute(JobPhysicsToDo jptd, SimulationStage stage) {
        TYPES type = TYPES.MODIFY_BODY;
        return true;
    }

    @Override
    public String toString() {
        return "Force Applier";
    }
}
