/*
 * Button handler that appends a new path definition to the current scene's save file, then flags
 * the paths panel to rebuild its tree from that file on its next act call.
 */
package app.editor;

import app.editor.io.DefinitionPath;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AddPathListener extends ChangeListener {

    AddPathListener(PathsActor panel) {
        this.panel = panel;

    }
    private final PathsActor panel;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {

        DefinitionPath path = new DefinitionPath();

        StageEditor.instance.getScene().savefile.addPathDef(path);


        PathsActor.refreshPending = true;

    }
}
