/*
 * Tweens the main Santa character's runSpeed from its value at begin to the target set through
 * setX or setScale. update writes the interpolated speed straight into the character every frame.
 * VelocityXEditor edits the target in the editor UI.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.actions.TemporalAction;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTAActionVelocityChange extends TemporalAction {

    private float startX, endX;
    transient SantaCharacter pSantaActor;

    public SANTAActionVelocityChange() {
    }

    public SANTAActionVelocityChange(float duration, Interpolation interpolation ) {
            super(duration, interpolation); 
    }

    @Override
    protected void begin() {
            // The start value is taken again on every begin, so a repeated action eases from the
            // speed current at that moment.
            pSantaActor = SantaStage.mainModule;
            if ( pSantaActor != null ) {
               startX = pSantaActor.runSpeed;
            }
    }
    
    @Override
	public void createUI(Table table, Skin skin, EditorActor actor,
			ColorAttachment colorAttachment) {
		super.createUI(table, skin, actor, colorAttachment);
		
		new VelocityXEditor(this, table, skin, "Target Velocity" );		
	}

	
	public float getX() {
        return endX;
    }

    @Override
    public void setActor (EditorActor actor) {
      super.setActor(actor);
    }	
	
	/**
	 * Both setters write the same target.
	 */
	public void setScale (float x) {
		endX = x;
	}
	public void setX (float x) {
		endX = x;
	}
	
    @Override
    protected void update(float percent) {
        if ( pSantaActor != null  ) {
        	// With start 4, target 8 and percent 0.5, runSpeed becomes 6.
        	pSantaActor.runSpeed =  startX +  (endX - startX) * percent;
        }
    }
	
}
