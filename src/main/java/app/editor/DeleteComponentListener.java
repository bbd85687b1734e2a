/*
 * Removes the row's component from the editor actor's saved component list, then detaches the row
 * from the UI, so the deletion is kept in the actor's save data.
 */
package app.editor;

import app.actors.EditorActor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class DeleteComponentListener extends ChangeListener {
    final ComponentRow owner;
    final EditorActor actor;

    DeleteComponentListener(ComponentRow row, EditorActor editorActor) {
        owner = row;
        actor = editorActor;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        this.actor.saveData.mComponents.remove(owner.component);
        owner.remove();
    }
}
