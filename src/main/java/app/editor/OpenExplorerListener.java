/*
 * Prints the world's project directory and opens it with explorer.exe through
 * ClippedApp.openInExternalTool each time the control fires.
 */
package app.editor;

import app.core.ClippedApp;
import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class OpenExplorerListener extends ChangeListener {
    final MainMenu menu;

    OpenExplorerListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        System.out.println(GameApp.instance.world.projectDir);
        ClippedApp.openInExternalTool("explorer.exe", GameApp.instance.world.projectDir);
    }
}
