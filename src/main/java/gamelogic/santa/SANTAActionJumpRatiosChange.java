/*
 * Tweens two movement tuning values of the main Santa character over the action's duration:
 * jumpMultiplier and fallDamping. begin captures their current values, and update interpolates
 * each toward the targets set through setX and setY. JumpRatioXEditor and JumpRatioYEditor edit
 * those targets in the editor UI.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.actions.TemporalAction;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTAActionJumpRatiosChange extends TemporalAction {

	/**
	 * The 1.0 defaults apply until begin or the setters overwrite them.
	 */
	private float jumpStartValue = 1.0f, jumpEndValue = 1.0f;
	private float falldownStartValue = 1.0f, falldownEndValue = 1.0f;
	
	transient SantaCharacter pSantaActor;
	
	public SANTAActionJumpRatiosChange() {
	}
	
	public SANTAActionJumpRatiosChange(float duration, Interpolation interpolation) {
		super(duration, interpolation); 
	}

	@Override
    protected void begin() {
		// pSantaActor is set by setActor, or taken here when no main character was set then. The tween
		// starts from the values current at begin.
		if (pSantaActor == null) pSantaActor = SantaStage.mainModule;
		// With no character, update also returns early, so the whole tween has no effect.
		if (pSantaActor == null) return;
		jumpStartValue = pSantaActor.jumpMultiplier;
		falldownStartValue = pSantaActor.fallDamping;
    }
	
    @Override
	public void createUI(Table table, Skin skin, EditorActor actor,
			ColorAttachment colorAttachment) {
		super.createUI(table, skin, actor, colorAttachment);
		
		new JumpRatioXEditor(this, table, skin, "Max Jump Ratio" );
		new JumpRatioYEditor(this, table, skin, "Falldown Ratio" );
		
	}

	public float getX () {
		return jumpEndValue;
	}
	
	public float getY () {
		return falldownEndValue;
	}
	
	public void setX (float x) {
		jumpEndValue = x;
	}
	
	public void setY (float y) {
		falldownEndValue = y;
	}
	
	@Override
	public void setActor(EditorActor actor) {
		// The actor argument is ignored, and the action is always bound to the current main
		// character.
		pSantaActor = SantaStage.mainModule;
		super.setActor(pSantaActor);
	}
	
	@Override
	protected void update(float percent) {
		if (pSantaActor == null) return;
		// With start 1.0, target 2.0 and percent 0.25, jumpMultiplier becomes 1.25. fallDamping
		// follows the same formula with its own pair.
		pSantaActor.jumpMultiplier = jumpStartValue + (jumpEndValue - jumpStartValue) * percent;
		pSantaActor.fallDamping = falldownStartValue + (falldownEndValue - falldownStartValue) * percent;
	}
}
