/*
 * On start contact, builds a MODIFY_BODY job that names a target body and passes it to the stage's
 * physics simulator. onJobExecute then writes gravityScale onto that job's body. The target is
 * either the creator's body or the body of an actor found through the generator's destination
 * point. The job is constructed with this action, and its bodyA is the only data onJobExecute
 * reads besides its type.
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

public class PhysicsAction_GravityScaleChanger extends BasePhysicsContactAction implements PhysicsActionCallbacks{

    /**
     * The value written to the target body's Box2D gravity scale. The default 0 makes the body
     * ignore world gravity, 1 gives normal gravity, and a negative value pulls the opposite way.
     */
    public float gravityScale = 0;

    public void act(ComponentGenerator componentGenerator, float delta, SimulationStage phyStage, SensorableBody body, TweenActor editorActor) {

    }

    @Override
    public void drawDebug(EditorActor selected, ShapeRenderer shapeLineRenderer, SimulationStage stage, ComponentGeneratorPhysicsAction forAction) {

    }

    @Override
    public void onStartContactAction(Body physicsBodyA, SimulationStage physicsStage, Contact contact, TweenActor creator, ComponentGenerator componentGenerator) {

        if (!mLocalActionSettings.executeOnStartContact) return;


        JobPhysicsToDo jptd = new JobPhysicsToDo(this);
        jptd.type = TYPES.MODIFY_BODY;

        // Only pointAtSelf and pointAtActor pick a body. Any other type, or an actor lookup that
        // returns null, leaves bodyA unset, and then no job is queued.
        switch (componentGenerator.mDestinationPoint.getType()) {
            case pointAtSelf:
                jptd.bodyA = creator.getBody();
                break;
            case pointAtActor:
                // getActor is called twice, once for the null check and once to read the body. An
                // actor with no body also leaves bodyA null.
                if (componentGenerator.mDestinationPoint.getActor(physicsStage) != null) {
                    jptd.bodyA = componentGenerator.mDestinationPoint.getActor(physicsStage).getBody();
                }
                break;
            default:
                break;
        }
        
        
        // This check keeps onJobExecute from ever receiving one of these jobs with a null bodyA,
        // which it dereferences without checking.
        if (jptd.bodyA == null) return;
        physicsStage.physicsSimulator.addJob(jptd);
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

        new GravityScaleField(this, table, skin, "Gravity scale");
    }

    @Override
    public boolean onJobExecute(JobPhysicsToDo jptd, SimulationStage stage) {

        // Only MODIFY_BODY jobs change the body. Any other type leaves it alone but still returns
        // true.
        if(jptd.type == TYPES.MODIFY_BODY){
            jptd.bodyA.setGravityScale(gravityScale);
            //here, we can modify even other variables, it depends on what we already set in the job
        }

        return true;
    }

    @Override
    public String toString() {
        return "Gravity scale change";
    }
}
