/*
 * Opens an AssetBuilderDialog, built with the menu's skin, on the shared StageEditor instance each
 * time the attached control fires a change event.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AboutMenuListener extends ChangeListener {
    final MainMenu menu;

    AboutMenuListener(MainMenu menu) {
        this.menu = menu;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        final AssetBuilderDialog serialLibrary = new AssetBuilderDialog(menu.skin);
        serialLibrary.show(StageEditor.instance);
    }
}
