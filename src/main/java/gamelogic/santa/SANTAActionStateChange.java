/*
 * Sets the main Santa character's movement state to targetState when the action runs, and finishes
 * at once. createUI adds a StateChangeEditor for the SANTAMoveState enum.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.actions.Action2;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTAActionStateChange extends Action2 {
    
    SANTAMoveState targetState;
    
    @Override
    public boolean act(float delta) {
        SantaCharacter santa = SantaStage.mainModule;
        if ( santa != null ) {
            // targetState is passed as stored, including when the editor never set it.
            santa.setMoveState(targetState);
        }
        return true;
    }
    
    @Override
	public void createUI(Table table, Skin skin, EditorActor actor,
			ColorAttachment colorAttachment) {
		super.createUI(table, skin, actor, colorAttachment);
		
		new StateChangeEditor(this, table, skin, SANTAMoveState.class, SANTAMoveState.class.getSimpleName() );		
	}
    
}
