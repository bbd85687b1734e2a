/*
 * When a project is loaded, saves the scene open in the editor, passing a null file name to
 * saveToFile. It then reloads the scene through StageEditor; the reload also runs when no scene is
 * open.
 */
package app.editor;

import app.core.GameApp;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SaveStageListener extends ChangeListener {
    final MainMenu menu;

    SaveStageListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        if(GameApp.checkProjectLoaded()) {

            if(StageEditor.instance.getScene() != null)
            {
                StageEditor.instance.getScene().savefile.saveToFile((String)null);
            }
            StageEditor.instance.reloadScene();
        }
    }

}
