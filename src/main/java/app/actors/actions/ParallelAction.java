/*
 * Runs a list of child actions each frame against the same actor and finishes once every child
 * reports done. Children get the actor through addAction and setActor, restart clears the
 * completion flag for a new run, and createUI adds an edit button that hands the list to
 * ActionListEditListener.
 */
package app.actors.actions;

import app.actors.EditorActor;
import app.editor.LabeledButtonRow;
import app.editor.LabeledDivider;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;

/** Runs its actions in parallel and completes once all of them have completed. */
public class ParallelAction extends Action2 {

    Array<Action2> actions = new Array<Action2>(4);
    /**
     * Once true, act returns at once without ticking the children until restart clears it.
     */
    private transient boolean completed;

    public final void addAction (Action2 action) {
        actions.add(action);
        // A child added after this action is attached gets the actor right away; earlier children
        // get it from setActor.
        if (actor != null) action.setActor(actor);
    }

    @Override
    public boolean act (float delta) {
        if (completed) return true;
        // Assumed done; any child returning false clears it, so three children with one still
        // running give false.
        completed = true;
        Pool pool = getPool();
        setPool(null); // Ensure this action can't be returned to the pool inside the child actions.
        try {
            Array<Action2> actions = this.actions;
            // While the result is false every child acts each frame, including ones that already
            // finished, and the loop stops if the actor is gone.
            for (int i = 0, n = actions.size; i < n && actor != null; i++) {
                if (!actions.get(i).act(delta)) completed = false;
                if (actor == null) return true; // The actor was cleared while acting.
            }
            return completed;
        } finally {
            // Restored even if a child throws, so the pool reference is never lost.
            setPool(pool);
        }
    }

    @Override
    public void createUI(Table table, Skin skin, EditorActor actorRef, ColorAttachment colorTack) {
        super.createUI(table, skin, actorRef, colorTack);
        // List of actions:
        new LabeledDivider("ActionList parallel", table, skin);
        // Edit button:
        String extra = "(" + actions.size + ")";
        // The count is read once when the UI is built, e.g. "(3)" for three actions, and does not
        // change while the dialog edits the list.
        new LabeledButtonRow(table, skin, "", "edit list " + extra,
            new ActionListEditListener(this, actorRef, skin));
    }
    @Override
    public void reset() {
        super.reset();
        actions.clear();
    }
    @Override
    public void restart () {
        // Clearing the flag lets act tick the children again; each child is restarted too.
        completed = false;
        Array<Action2> actions = this.actions;
        for (int i = 0, n = actions.size; i < n; i++) actions.get(i).restart();
    }
    @Override
    public void setActor(EditorActor actor) {
        Array<Action2> actions = this.actions;
        for (int i = 0, n = actions.size; i < n; i++) actions.get(i).setActor(actor);
        // Children receive the actor before this action takes it.
        super.setActor(actor);
    }
    @Override
    public String toString () {
        StringBuilder buffer = new StringBuilder(64);
        buffer.append(super.toString());
        buffer.append('(');
        Array<Action2> actions = this.actions;
        for (int i = 0, n = actions.size; i < n; i++) {
            if (i > 0) buffer.append(", ");
            buffer.append(actions.get(i));
        }
        buffer.append(')');
        return buffer.toString();
    }
}
