/*
 * Builds a physics joint after the first qualifying sensor contact, but does the work later. The
 * contact callback only raises jointPending, and updateActions builds the joint on a later update
 * once the main module exists. Every joined actor is appended to the main module's jointChain, and
 * chaining reads that list to find the previous link.
 */
package gamelogic.santa;

import app.actors.DefaultActor;
import app.actors.EditorActor;
import axl.actors.generators.sensors.SensorableBody;
import app.editor.io.DefinitionJoint;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Once touched by a body of collision category 1, joins itself to the main module,
 * or to the last actor of the main module's chain when chaining is enabled.
 */
public final class SantaJointActor extends DefaultActor {

	private transient DefinitionJoint joint;
	private transient SANTADefinitionAttachable attachable;

	public SantaJointActor(final ExplosionSaveable definition) {
		super(definition);
	}

    @Override
    public final void onReset() {
        super.onReset();
        // Clearing contacted lets a later contact start a new join; handles are released only if
        // attachToStage has loaded a joint definition.
        contacted = false;
        if (joint != null) {
            joint.releaseHandles();
        }
    }

	transient boolean contacted = false;
	
	private transient boolean jointPending = false;
	
    @Override
    public final void updateActions(final float dt) {
        super.updateActions(dt);

        if (jointPending) {
			// With no main module yet, the flag stays set and the join is tried again on the next
			// update.
			if(SantaStage.mainModule ==null){
				return;
			}
            jointPending = false;
            
            EditorActor target = SantaStage.mainModule;
            if (attachable.makeChain) {
            	
            	if(SantaStage.mainModule != null &&
            			SantaStage.mainModule.jointChain.size>0){
            		// peek returns the actor added last: A joins the main module, giving chain
            		// [A]; B then joins A, giving chain [A, B].
            		target = SantaStage.mainModule.jointChain.peek();	
            		System.out.println("setting bodyB to "+target+" was "+SantaStage.mainModule);
            	}
            	
            }
			
			joint.configureJoint(this, target, getStage());
			joint.instantiate(getStage());
			SantaStage.mainModule.jointChain.add(this);
        }
    }

	@Override
    public final void attachToStage(final SimulationStage s) {
        super.attachToStage(s);

        this.joint = (DefinitionJoint) saveData.initializeProperty("keyJointDef", DefinitionJoint.class);
        this.attachable = (SANTADefinitionAttachable) saveData.initializeProperty("keyAttachableDef", SANTADefinitionAttachable.class);
    }

	@Override
    public final void buildProperties(final Table table, final Skin skin) {
        super.buildProperties(table, skin);
    }

	@Override
    public final void onBeginContactSensorable(final SensorableBody mContactedWithBody,
            final Contact mContactObject, final SimulationStage mStage, final Fixture miFix) {
        // Box2D does not allow a joint to be created while the world is locked in a contact
        // callback, so this only sets flags. The test is exact equality, so a fixture whose
        // category has bits other than 1 does not count; contacted keeps the first hit from being
        // handled twice.
        if(miFix.getFilterData().categoryBits ==1){
            if (!this.contacted) {
            	contacted = true;
            	this.jointPending = true;
            }            
        }
    }

	@Override
    public final void onEndContactSensorable(final SensorableBody mContactedWithBody,
            final Contact mContactObject, final SimulationStage mStage, final Fixture miFix) {
        super.onEndContactSensorable(mContactedWithBody, mContactObject, mStage, miFix);
    }
	
}
