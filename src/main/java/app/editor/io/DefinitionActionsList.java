/*
 * Holds a list of actions and a run mode and turns them into one combined action on an actor or
 * stage. Each application builds a fresh parallel, sequence or endlessly repeated container filled
 * with copies made by the app loader. The stored actions therefore work as templates and can be
 * applied many times. The two onCreateUI overloads add an editor button whose label shows how many
 * actions are stored.
 */
package app.editor.io;

import app.actors.BaseStage;
import app.actors.EditorActor;
import app.actors.actions.Action2;
import app.actors.actions.ParallelAction;
import app.actors.actions.RepeatCountAction;
import app.actors.actions.SequenceAction;
import app.core.GameApp;
import app.editor.LabeledButtonRow;

import axl.enums.ACTION_MODE;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.util.ArrayList;

public class DefinitionActionsList extends _SharedDefinition {
    public ACTION_MODE run_mode = ACTION_MODE.parallel;
    private transient ArrayList<Action2> data = new ArrayList<Action2>();

    /**
     * Not transient, so the list is saved with the definition.
     */
    ArrayList<Action2> actions = new ArrayList<Action2>();
    public boolean cleanTargetActions = false;

    public void add(Action2 action) {
        this.actions.add(action);
    }

    /**
     * A null actor is rejected with GdxRuntimeException. The clear runs before the empty check, so
     * with cleanTargetActions set an empty list still removes the actor's existing actions.
     */
    public void addToActor(EditorActor listener) {
        if (listener == null) {
            throw new GdxRuntimeException("listener Actor is null");
        }
        if (cleanTargetActions) {
            listener.clearActions();
        }
        if (this.actions.size() > 0) {
            listener.addAction(asSequenceOrParallel());
        }
    }

    /**
     * Every stored action is copied before it is added, so no container holds the originals.
     * sequence and repeatsequence run the copies in list order, and parallel runs them together.
     * Any other mode reaches the default branch, a parallel set repeated forever through
     * RepeatCountAction.
     */
    private Action2 asSequenceOrParallel() {
        Action2 entryAction;
        switch (run_mode) {
            case parallel -> {
                ParallelAction parallelAction = new ParallelAction();
                for (Action2 currentAction : actions) {
                    Action2 cp = GameApp.instance.loader.copy(currentAction);
                    parallelAction.addAction(cp);
                }
                entryAction = parallelAction;
            }
            case sequence -> {
                SequenceAction sequenceAction = new SequenceAction();
                for (Action2 currentAction : actions) {
                    Action2 cp = GameApp.instance.loader.copy(currentAction);
                    sequenceAction.addAction(cp);
                }
                entryAction = sequenceAction;
            }
            case repeatsequence -> {
                RepeatCountAction rca = new RepeatCountAction();
                rca.repeatForever();
                SequenceAction sequenceAction = new SequenceAction();
                for (Action2 currentAction : actions) {
                    Action2 cp = GameApp.instance.loader.copy(currentAction);
                    sequenceAction.addAction(cp);
                }
                rca.setAction(sequenceAction);
                entryAction = rca;
            }
            default -> {// repeated parallel
                RepeatCountAction rca = new RepeatCountAction();
                rca.repeatForever();
                ParallelAction parallelAction = new ParallelAction();
                for (Action2 currentAction : actions) {
                    Action2 cp = GameApp.instance.loader.copy(currentAction);
                    parallelAction.addAction(cp);
                }
                rca.setAction(parallelAction);
                entryAction = rca;
            }
        }
        return entryAction;
    }

    /**
     * Unlike addToActor there is no clear step and no empty check, so an empty list still adds an
     * empty container.
     */
    public void addToStage(BaseStage listener) {
        listener.addAction(asSequenceOrParallel());
    }

    public ArrayList<Action2> getActions() {
        // Recreates the list if the field is null, so callers always get a list they can use.
        if (actions == null) actions = new ArrayList<Action2>();
        return actions;
    }

    @Override
    public void onCreateUI(Table parent, Skin skin, boolean isEditorInstance) {
        super.onCreateUI(parent, skin, isEditorInstance);
        // The label is fixed when the UI is built, for example "set(3)" with three actions.
        new ActionsListField(this, parent, skin, "", "set(" + this.actions.size() + ")",
                new ActionListOpenListener(this, skin));
    }

    /**
     * Variant with a row text given by the caller; it skips the superclass UI.
     */
    public void onCreateUI(String text, Table parent, Skin skin, boolean isEditorInstance) {
        new LabeledButtonRow(parent, skin, text, "set(" + this.actions.size() + ")",
                new ActionsListEditListener(this, skin));
    }

    public void registerActionData(Action2 a) {
        actions.add(a);
    }
}
