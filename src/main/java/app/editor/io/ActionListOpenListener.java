/*
 * Opens an action editor dialog whenever the watched widget fires a change event. The dialog is
 * bound to the held actions list and to the editor's selected actor.
 */
package app.editor.io;

import app.editor.ActionEditorDialog;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ActionListOpenListener extends ChangeListener {
    final DefinitionActionsList list;
    final Skin skin;

    ActionListOpenListener(DefinitionActionsList definitionActionsList, Skin skin2) {
        this.list = definitionActionsList;
        this.skin = skin2;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // A new dialog is built on each event, so the selected actor is read at the moment of the
        // change, not when the listener was created.
        new ActionEditorDialog("actionListDef", this.list, StageEditor.getSelectedActor(), this.skin).show(StageEditor.instance);
    }
}
