/*
 * Holds resettable per-actor state (owning stage, parent and child links, and flags) so it can
 * live in a libGDX Pool. reset puts every field back to the value it starts with, so a pooled
 * instance reads like a new one.
 */
package app.actors;

import com.badlogic.gdx.utils.Pool;

public class PooledActorState implements Pool.Poolable {

    private transient BaseStage owner;
    private transient EditorActor parent;
    private transient EditorActor child;
    private transient boolean visible;
    private transient boolean finished;
    private transient boolean locked;
    private transient boolean dirty;
    /**
     * enabled is the only flag that starts true, and reset restores it to true to match.
     */
    private transient boolean enabled = true;

    /**
     * Nothing here sets finished back to false except reset.
     */
    public void markFinished() {
        this.finished = true;
    }

    public final void setOwner(BaseStage owner) {
        this.owner = owner;
    }

    public final void setParent(EditorActor parent) {
        this.parent = parent;
    }

    public final void setVisible(boolean vis) {
        this.visible = vis;
    }

    public final EditorActor getParent() {
        return parent;
    }

    public final void setChild(EditorActor child) {
        this.child = child;
    }

    public final EditorActor getChild() {
        return this.child;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean isDirty() {
        return this.dirty;
    }

    public final BaseStage getOwner() {
        return owner;
    }

    @Override
    public void reset() {
        this.owner = null;
        this.parent = null;
        this.child = null;
        this.visible = false;
        this.enabled = true;
        this.finished = false;
        this.locked = false;
        this.dirty = false;
    }
}
