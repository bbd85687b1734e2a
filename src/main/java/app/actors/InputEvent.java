/*
 * A pooled event carrying one input occurrence: its Type, coordinates, pointer and button, key
 * code or typed character, scroll amount and target actor. Callers fill it through the setters.
 * Reset clears only the target and sets button to -1, so the other fields keep their previous
 * values until they are overwritten.
 */
package app.actors;

import com.badlogic.gdx.math.Vector2;

public class InputEvent extends PooledActorState {
	public InputEvent(){

	}
	@Override
	public void reset() {
		super.reset();
		target = null;
		// After reuse, -1 stands for no button.
		button = -1;
	}
	@Override
	public String toString() {
		// Prints only the type name, for example touchDown.
		return type.toString();
	}
	/**
	 * The result is in the actor's local coordinates: x and y are copied into ret and passed
	 * through stageToLocalCoordinates. ret is filled in place and returned, so callers can reuse
	 * one vector instead of allocating.
	 */
	public final Vector2 toStageCoordinates(EditorActor actor, Vector2 ret) {
		ret.set(x, y);
		actor.stageToLocalCoordinates(ret);
		return ret;

	}

	private char character;
	private int keyCode;
	private InputEvent.Type type;
	private float x, y;

	private int pointer, button;

	private int scrollAmount;

	private EditorActor target;

	public final void setCharacter(char character) {
		this.character = character;
	}

	public final void setX(float x) {
		this.x = x;
	}

    public final void setPointer(int pointer) {
        this.pointer = pointer;
    }

	public final void setType(InputEvent.Type type) {
		this.type = type;
	}

	public final void setY(float y) {
		this.y = y;
	}

	public final void setButton(int button) {
		this.button = button;
	}

	public final void setKeyCode(int keyCode) {
		this.keyCode = keyCode;
	}

	public final void setTarget(EditorActor target) {
		this.target = target;
	}

	public final void setScrollAmount(int scrollAmount) {
		this.scrollAmount = scrollAmount;
	}

	public final Type getType() {
		return type;
	}

	public final int getPointer() {
		return pointer;
	}

	public final int getButton() {
		return button;
	}

	public final int getKeyCode() {
		return keyCode;
	}

	public final char getCharacter() {
		return character;
	}

	public final int getScrollAmount() {
		return scrollAmount;
	}

	public final EditorActor getTarget() {
		return target;
	}
	public enum Type {
		touchDown, touchUp, touchDragged, mouseMoved, enter, exit, scrolled, keyDown, keyUp, keyTyped,
	}
}
