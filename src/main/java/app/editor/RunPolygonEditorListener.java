/*
 * Prints the project directory, then launches a polygon editor batch script through
 * ClippedApp.openInExternalTool and passes the project directory along. The script's location is a
 * fixed absolute path in the code, not one derived from the project.
 */
package app.editor;

import app.core.ClippedApp;
import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class RunPolygonEditorListener extends ChangeListener {
    final MainMenu menu;

    RunPolygonEditorListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        System.out.println(GameApp.instance.world.projectDir);
        ClippedApp.openInExternalTool("Z:\\Dysk Google\\Studio\\_Clipped\\clipped-bin\\runPolygonEditor.bat", GameApp.instance.world.projectDir);
    }
}
