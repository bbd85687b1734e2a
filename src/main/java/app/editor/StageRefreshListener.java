/*
 * Any change event from its widget makes StageEditor reload the current scene, with no project
 * check and nothing saved first.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class StageRefreshListener extends ChangeListener {
    final MainMenu menu;

    StageRefreshListener(MainMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        StageEditor.instance.reloadScene();
    }

}
