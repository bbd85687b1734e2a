/*
 * Tweens the physics gravity scale of the main Santa character and of every actor in
 * SantaStage.bones over the action's duration. begin records the character body's current gravity
 * scale as the start value. update interpolates from that start toward the target set through setX
 * or setScale, which GravityEditor exposes in the editor.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.actions.TemporalAction;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTAActionGravityChangeAction extends TemporalAction {

    private float startX, endX;
    transient SantaCharacter pSantaActor;

    public SANTAActionGravityChangeAction() {
    }

    public SANTAActionGravityChangeAction(float duration, Interpolation interpolation ) {
        super(duration, interpolation); 
    }

    @Override
    protected void begin() {
        // The character is looked up again on every begin, so a restarted action follows the
        // current main module.
        pSantaActor = SantaStage.mainModule;
        if ( pSantaActor != null ) {
            // Without a body, startX keeps whatever value it held before: 0 on a first run, or the
            // last captured start on a rerun.
            if ( pSantaActor.getBody() == null ) return;
            else {
               startX = pSantaActor.getBody().getGravityScale();  
            }
            
        }
    }
    
    @Override
	public void createUI(Table table, Skin skin, EditorActor actor,
			ColorAttachment colorAttachment) {
		super.createUI(table, skin, actor, colorAttachment);
		
		new GravityEditor(this, table, skin, "Gravity scale" );		
	}
	
	public float getX() {
        return endX;
    }

    @Override
    public void setActor (EditorActor actor) {
		super.setActor(actor);
    }
	
	
	/**
	 * Both setters write the same target, so either name can drive it.
	 */
	public void setScale (float x) {
		endX = x;
	}
	public void setX (float x) {
		endX = x;
	}
	
    @Override
    protected void update(float percent) {
        if ( pSantaActor != null && pSantaActor.getBody() != null ) {
            // With start 1.0, target 0.0 and percent 0.25, the scale becomes 0.75.
            pSantaActor.getBody().setGravityScale( startX +  (endX - startX) * percent );
            // The bones get the value derived from the character's start scale, not from their own
            // earlier scales, so after one frame they all match the character.
            for ( EditorActor actor : SantaStage.bones ) {
                actor.getBody().setGravityScale(startX +  (endX - startX) * percent);
            }
        }
    }
	
}
