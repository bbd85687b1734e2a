package app.actors.actions;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool;

/**
 * An action that changes an actor over time, acted once a frame until it reports completion, with the hooks the
 * editor calls to build its settings panel.
 */
public abstract class Action2 implements Pool.Poolable {
	protected transient EditorActor actor;
	private transient Pool pool;

	public Action2() {
	}

	/** Updates the action by delta seconds.
	 * @return true once the action is done. */
	public abstract boolean act(float delta);

	/** Sets the state of the action so it can be run again. */
	public void restart() {
	}

	/** Detaches the action from its actor and pool and restarts it, for reuse. */
	@Override
	public void reset() {
		actor = null;
		pool = null;
		restart();
	}

	public EditorActor getActor() {
		return actor;
	}

	/** Sets the actor this action acts on; null detaches it, returning it to its pool when it has one. */
	public void setActor(EditorActor actor) {
		this.actor = actor;
		if (actor == null && pool != null) {
			pool.free(this);
			pool = null;
		}
	}

	public Pool getPool() {
		return pool;
	}

	/** Sets the pool the action returns to when it is detached from its actor. */
	public void setPool(Pool pool) {
		this.pool = pool;
	}

	public void createUI(Table table, Skin skin, EditorActor actor, ColorAttachment colorAttachment) {
	}

	public void onCreateUI(Table table, Skin skin) {
	}

	public void onCreateUI(Table table, Skin skin, boolean isEditor) {
	}

	@Override
	public String toString() {
		return getClass().getSimpleName();
	}
}
