package app.actors.actions;

import app.actors.EditorActor;
import app.editor.ActionEditorDialog;
import app.editor.io.DefinitionActionsList;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

/**
 * Edits the actions of the list by opening a separate dialog window with
 * an action list editor.
 *
 * @see ParallelAction
 * */
final class ActionListEditListener extends ChangeListener {
    final ParallelAction list;
    final EditorActor actorRef;
    final Skin skin;

    ActionListEditListener(ParallelAction listRef, EditorActor actorRef, Skin skinRef) {
        this.list = listRef;
        this.actorRef = actorRef;
        this.skin = skinRef;
    }


    @Override
    public final void changed (ChangeEvent event, Actor actor) {
        // The dialog gets a new DefinitionActionsList holding this list's actions on every click.
        DefinitionActionsList actions = new DefinitionActionsList();
        for (Action2 action : list.actions) actions.add(action);
        ActionEditorDialog editorDialog = new ActionEditorDialog("", actions, actorRef, skin);
        // Shown on the single StageEditor instance, so that instance must exist before the button
        // is pressed.
        editorDialog.show(StageEditor.instance);
        // While the dialog is open, the list takes back the dialog's actions every frame.
        editorDialog.addAction(Actions.forever(Actions.run(() -> {
            list.actions.clear();
            for (Action2 action : actions.getActions()) list.addAction(action);
        })));
    }
}
