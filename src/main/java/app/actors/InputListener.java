package app.actors;

import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Turns input events into calls of its overridable methods, with touch and mouse coordinates in the local
 * coordinates of the actor the listener is attached to. A touch down that returns true gets the touch up and drags
 * of that pointer.
 */
public class InputListener implements EventListener {
	private static final Vector2 tmpCoords = new Vector2();

	public InputListener() {
	}

	@Override
	public boolean handle(PooledActorState e) {
		if (!(e instanceof InputEvent)) return false;
		final InputEvent event = (InputEvent)e;

		switch (event.getType()) {
		case keyDown:
			return keyDown(event, event.getKeyCode());
		case keyUp:
			return keyUp(event, event.getKeyCode());
		case keyTyped:
			return keyTyped(event, event.getCharacter());
		default:
			break;
		}

		event.toStageCoordinates(event.getChild(), tmpCoords);

		switch (event.getType()) {
		case touchDown:
			return touchDown(event, tmpCoords.x, tmpCoords.y, event.getPointer(), event.getButton());
		case touchUp:
			touchUp(event, tmpCoords.x, tmpCoords.y, event.getPointer(), event.getButton());
			return true;
		case touchDragged:
			touchDragged(event, tmpCoords.x, tmpCoords.y, event.getPointer());
			return true;
		case mouseMoved:
			return mouseMoved(event, tmpCoords.x, tmpCoords.y);
		case scrolled:
			return scrolled(event, tmpCoords.x, tmpCoords.y, event.getScrollAmount());
		case enter:
			enter(event, tmpCoords.x, tmpCoords.y, event.getPointer(), event.getTarget());
			return false;
		case exit:
			exit(event, tmpCoords.x, tmpCoords.y, event.getPointer(), event.getTarget());
			return false;
		default:
			return false;
		}
	}

	/** @return true to handle the touch and receive its touch up and drags. */
	public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
		return false;
	}

	public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
	}

	public void touchDragged(InputEvent event, float x, float y, int pointer) {
	}

	/** Called when the mouse moves over the actor with no button pressed. */
	public boolean mouseMoved(InputEvent event, float x, float y) {
		return false;
	}

	/** Called when the pointer comes over the actor; fromActor may be null. */
	public void enter(InputEvent event, float x, float y, int pointer, EditorActor fromActor) {
	}

	/** Called when the pointer leaves the actor; toActor may be null. */
	public void exit(InputEvent event, float x, float y, int pointer, EditorActor toActor) {
	}

	public boolean scrolled(InputEvent event, float x, float y, int amount) {
		return false;
	}

	public boolean keyDown(InputEvent event, int keycode) {
		return false;
	}

	public boolean keyUp(InputEvent event, int keycode) {
		return false;
	}

	public boolean keyTyped(InputEvent event, char character) {
		return false;
	}

	@Override
	public void onCreateUI(Table table, Skin skin, boolean isEditor) {
	}

	@Override
	public void createUI(Table table, Skin skin, EditorActor actor, ColorAttachment colorAttachment) {
	}
}
