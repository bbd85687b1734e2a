package app.actors.actions;

import app.actors.EditorActor;

import com.badlogic.gdx.utils.Pool;

/**
 * An action that wraps another action; subclasses act on it in delegate(delta).
 */
abstract public class DelegatingAction extends Action2 {
    /**
     * Transient, so serialization that honours the modifier leaves the wrapped action out.
     */
    protected transient Action2 action;

    public Action2 getAction() {return action;}
    public void setAction(Action2 action) {this.action = action;}



    /** Runs {@link #delegate(float)} while this action is detached from its pool.
     * @param delta the frame delta time */
    @Override
    public final boolean act (float delta) {
        Pool pool = getPool();
        // Without this, a delegate that frees its parent could pool this action while it is still
        // running.
        setPool(null); // Ensure this action can't be returned to the pool inside the delegate action.
        try {
            return delegate(delta);
        } finally {
            // Restored in finally, so the pool comes back even when delegate throws.
            setPool(pool);
        }
    }
    /** Acts on the wrapped action. */
    protected abstract boolean delegate (float delta);

    @Override
    public void reset () {
        super.reset();
        action = null;
    }
    @Override
    public void restart () {
        // Only the wrapped action is restarted; this class keeps no run state of its own.
        if (action != null) action.restart();
    }
    @Override
    public void setActor(EditorActor actor) {
        // The wrapped action gets the actor first; a null action is skipped.
        if (action != null) action.setActor(actor);
        super.setActor(actor);
    }
    @Override
    public String toString () {
        return super.toString() + (action == null ? "" : "(" + action + ")");
    }
}
