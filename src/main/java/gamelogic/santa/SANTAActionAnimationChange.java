/*
 * Switches the main Santa character's Spine animation to the name stored in targetAnim. act reads
 * the shared SantaStage.mainModule each time it runs, and createUI builds an editor row with a
 * drop-down of that character's skeleton animations. The drop-down is passed, with this action, to
 * an AnimationNameListener.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.actions.Action2;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.esotericsoftware.spine.Animation;

public class SANTAActionAnimationChange extends Action2 {

	public String targetAnim = "";

	@Override
	public boolean act(float delta) {
		SantaCharacter module = SantaStage.mainModule;
		// A missing character or a blank name is logged instead of being passed to the animation
		// state. The action still returns true, so it finishes in either case.
		if ( module != null && targetAnim != null && targetAnim.trim().length() > 0 ) {
			// Sets the animation on track 0 with looping on, replacing whatever that track was
			// playing.
			module.spineActor.animationState.setAnimation(0, targetAnim, true );
		} else {
			System.out.println("ERROR with animation to:" + targetAnim + ", at track 0 ==> " + this );
		}
		return true;
	}
	
	@Override
	public void createUI(Table table, Skin skin, EditorActor actor,
			ColorAttachment colorAttachment) {
		super.createUI(table, skin, actor, colorAttachment);
		
		SantaCharacter module = SantaStage.mainModule;		
		if ( module != null && module.spineActor != null ) {			
			final SelectBox<Animation> selectBox = new SelectBox<Animation>(skin);
			selectBox.setItems(module.spineActor.skeleton.getData().getAnimations());
			
			// The name match ignores case. If several names match, the last one ends up selected;
			// with no match, the box keeps the selection that setItems gave it.
			for ( Animation a : module.spineActor.skeleton.getData().getAnimations() ) {
				if ( a.getName().equalsIgnoreCase(targetAnim) ) {
					selectBox.setSelected(a);
				}
			}
			// Fills three columns: a caption, an empty spacer cell, then the drop-down.
			table.row();	
			table.add( new Label("Target animation", skin ) );
			table.add( new Label("", skin ) );
			table.add( selectBox );
			table.row();	
			
			selectBox.addListener(new AnimationNameListener(this, selectBox ) );
		}
		
	}
	
}
