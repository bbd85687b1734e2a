package app.actors;

import app.actors.actions.Action2;
import app.core.GameApp;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.Pools;
import com.badlogic.gdx.utils.SnapshotArray;
import com.badlogic.gdx.utils.viewport.Viewport;

/**
 * A scene of EditorActors under one root group, seen through a viewport. It acts the actors each update, draws
 * them into the RenderContext, and hands input on to them as InputEvents: a touch goes to the actor under it and
 * bubbles up to the root, and a listener that handles a touch down keeps getting that pointer's drags and touch up.
 */
public abstract class BaseStage implements InputProcessor, Disposable {
	protected ShapeRenderer shapeRenderer;

	private Viewport viewport;
	private final RenderContext renderContext;
	private final ActorGroup root;
	private final Vector2 tmpCoords = new Vector2();
	private final SnapshotArray<TouchFocus> touchFocuses = new SnapshotArray<TouchFocus>(true, 4, TouchFocus.class);
	private EditorActor keyboardFocus;
	private float scrollRemainder;

	public BaseStage(Viewport viewport, RenderContext renderContext, ShapeRenderer shapeRenderer) {
		this.viewport = viewport;
		this.renderContext = renderContext;
		this.shapeRenderer = shapeRenderer;
		root = new ActorGroup();
		root.setStage((SimulationStage) this);
	}

	public final ActorGroup getRootGroup() {
		return root;
	}

	public final Camera getCamera() {
		return viewport.getCamera();
	}

	public final Viewport getViewport() {
		return viewport;
	}

	public final void setViewport(Viewport viewport) {
		this.viewport = viewport;
	}

	public final RenderContext getRenderContext() {
		return renderContext;
	}

	/** Acts the stage's own actions and every actor's. */
	public void update(float delta) {
		root.updateActions(delta);
	}

	/** Draws the scene with the viewport's camera; both batches are ended afterwards. */
	public void drawScene(SpriteBatch batch, PolygonSpriteBatch polygonBatch) {
		final Camera camera = viewport.getCamera();
		viewport.apply();
		camera.update();
		renderContext.setProjectionMatrix(camera.combined);
		batch.setProjectionMatrix(camera.combined);
		polygonBatch.setProjectionMatrix(camera.combined);
		shapeRenderer.setProjectionMatrix(camera.combined);
		drawBody(batch, polygonBatch);
		GameApp.endBatchAndFlushAfter(renderContext, batch);
	}

	public void drawBody(SpriteBatch batch, PolygonSpriteBatch polygonBatch) {
		GameApp.endBatchAndFlush(renderContext, batch);
		root.drawCustom(renderContext, 1f, shapeRenderer, batch, polygonBatch);
	}

	/** Puts an actor that has no parent under the root group. */
	public void onActorAdded(EditorActor actor) {
		root.addActor(actor);
	}

	public final void addActor(EditorActor actor) {
		onActorAdded(actor);
	}

	/** Drops the focus held by the removed actor or its children. */
	public void onActorRemoved(EditorActor actor) {
		final TouchFocus[] focuses = touchFocuses.begin();
		for (int i = 0, n = touchFocuses.size; i < n; i++) {
			final TouchFocus focus = focuses[i];
			if (focus.listenerActor.isDescendantOf(actor) || focus.target.isDescendantOf(actor)) {
				touchFocuses.removeValue(focus, true);
			}
		}
		touchFocuses.end();
		if (keyboardFocus != null && keyboardFocus.isDescendantOf(actor)) setKeyboardFocus(null);
	}

	/** Removes every actor, and the stage's own actions and listeners. */
	public void clearStage() {
		unfocusAll();
		root.clearAll();
	}

	public final void addAction(Action2 action) {
		root.addAction(action);
	}

	public final boolean addListener(EventListener listener) {
		return root.addListener(listener);
	}

	public final boolean removeListener(EventListener listener) {
		return root.removeListener(listener);
	}

	/** Sends the drags and the touch up of pointer to listener, as if on target. */
	public final void addTouchFocus(EventListener listener, EditorActor listenerActor, EditorActor target, int pointer, int button) {
		final TouchFocus focus = Pools.obtain(TouchFocus.class);
		focus.listener = listener;
		focus.listenerActor = listenerActor;
		focus.target = target;
		focus.pointer = pointer;
		focus.button = button;
		touchFocuses.add(focus);
	}

	/** Screen pixels (y down) to stage coordinates, in place. */
	public final Vector2 screenToStage(Vector2 screenCoords) {
		return viewport.unproject(screenCoords);
	}

	/** Stage coordinates to screen pixels (y down), in place. */
	public final Vector2 worldToScreen(Vector2 stageCoords) {
		return viewport.toScreenCoordinates(stageCoords, renderContext.getTransformMatrix());
	}

	public void clearSelection() {
		unfocusAll();
	}

	public void clearHighlight() {
		unfocusAll();
	}

	public void highlightActor(EditorActor actor) {
		setKeyboardFocus(actor);
	}

	public void reselectActor(EditorActor actor) {
		setKeyboardFocus(actor);
	}

	private void unfocusAll() {
		setKeyboardFocus(null);
		touchFocuses.clear();
	}

	private void setKeyboardFocus(EditorActor actor) {
		if (keyboardFocus == actor) return;
		final EditorActor old = keyboardFocus;
		keyboardFocus = actor;
		fireFocus(old, false, FocusListener.FocusEvent.Type.keyboard);
		fireFocus(actor, true, FocusListener.FocusEvent.Type.keyboard);
	}

	private void fireFocus(EditorActor actor, boolean focused, FocusListener.FocusEvent.Type type) {
		if (actor == null) return;
		final FocusListener.FocusEvent event = Pools.obtain(FocusListener.FocusEvent.class);
		event.setOwner(this);
		event.setType(type);
		event.setFocused(focused);
		actor.fire(event);
		Pools.free(event);
	}

	private InputEvent obtainEvent(InputEvent.Type type) {
		final InputEvent event = Pools.obtain(InputEvent.class);
		event.setOwner(this);
		event.setType(type);
		return event;
	}

	/** Fires the event on the actor under its stage point, or on the root when there is none. */
	private boolean fireAtPoint(InputEvent event, float stageX, float stageY) {
		event.setX(stageX);
		event.setY(stageY);
		final EditorActor target = root.pickAt(stageX, stageY, true);
		if (target != null) {
			target.fire(event);
		} else if (root.getTouchable() == Touchable.enabled) {
			root.fire(event);
		}
		final boolean handled = event.isFinished();
		Pools.free(event);
		return handled;
	}

	/** Hands the event to every touch focus of the pointer; with remove set, those focuses are dropped. */
	private boolean fireTouchFocus(InputEvent event, int pointer, int button, boolean remove) {
		final TouchFocus[] focuses = touchFocuses.begin();
		for (int i = 0, n = touchFocuses.size; i < n; i++) {
			final TouchFocus focus = focuses[i];
			if (focus.pointer != pointer || (remove && focus.button != button)) continue;
			if (remove && !touchFocuses.removeValue(focus, true)) continue;
			event.setParent(focus.target);
			event.setChild(focus.listenerActor);
			if (focus.listener.handle(event)) event.markFinished();
			if (remove) Pools.free(focus);
		}
		touchFocuses.end();
		final boolean handled = event.isFinished();
		Pools.free(event);
		return handled;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		screenToStage(tmpCoords.set(screenX, screenY));
		final InputEvent event = obtainEvent(InputEvent.Type.touchDown);
		event.setPointer(pointer);
		event.setButton(button);
		return fireAtPoint(event, tmpCoords.x, tmpCoords.y);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		if (touchFocuses.size == 0) return false;
		screenToStage(tmpCoords.set(screenX, screenY));
		final InputEvent event = obtainEvent(InputEvent.Type.touchDragged);
		event.setX(tmpCoords.x);
		event.setY(tmpCoords.y);
		event.setPointer(pointer);
		return fireTouchFocus(event, pointer, -1, false);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (touchFocuses.size == 0) return false;
		screenToStage(tmpCoords.set(screenX, screenY));
		final InputEvent event = obtainEvent(InputEvent.Type.touchUp);
		event.setX(tmpCoords.x);
		event.setY(tmpCoords.y);
		event.setPointer(pointer);
		event.setButton(button);
		return fireTouchFocus(event, pointer, button, true);
	}

	@Override
	public boolean mouseMoved(int screenX, int screenY) {
		screenToStage(tmpCoords.set(screenX, screenY));
		return fireAtPoint(obtainEvent(InputEvent.Type.mouseMoved), tmpCoords.x, tmpCoords.y);
	}

	@Override
	public boolean scrolled(float amountX, float amountY) {
		scrollRemainder += amountY;
		final int amount = (int) scrollRemainder;
		if (amount == 0) return false;
		scrollRemainder -= amount;
		final InputEvent event = obtainEvent(InputEvent.Type.scrolled);
		event.setScrollAmount(amount);
		return fireFocused(event, null);
	}

	@Override
	public boolean keyDown(int keycode) {
		final InputEvent event = obtainEvent(InputEvent.Type.keyDown);
		event.setKeyCode(keycode);
		return fireFocused(event, keyboardFocus);
	}

	@Override
	public boolean keyUp(int keycode) {
		final InputEvent event = obtainEvent(InputEvent.Type.keyUp);
		event.setKeyCode(keycode);
		return fireFocused(event, keyboardFocus);
	}

	@Override
	public boolean keyTyped(char character) {
		final InputEvent event = obtainEvent(InputEvent.Type.keyTyped);
		event.setCharacter(character);
		return fireFocused(event, keyboardFocus);
	}

	private boolean fireFocused(InputEvent event, EditorActor focus) {
		(focus == null ? root : focus).fire(event);
		final boolean handled = event.isFinished();
		Pools.free(event);
		return handled;
	}

	@Override
	public void dispose() {
		clearStage();
	}

	/** A listener that handled a touch down, with the actors it was fired on. */
	public static final class TouchFocus {
		EventListener listener;
		EditorActor listenerActor, target;
		int pointer, button;
	}
}
