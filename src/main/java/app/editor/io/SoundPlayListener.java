/*
 * On a UI change, plays the material's sound. The file name from fileSource is resolved in the
 * project's sfx folder, and the Sound is fetched from the asset manager by that path. Any
 * exception, such as the sound not being loaded in assets, is caught and nothing plays.
 */
package app.editor.io;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.ClippedFileType;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SoundPlayListener extends ChangeListener {

    final DefinitionMaterialSound mat;

    SoundPlayListener(DefinitionMaterialSound mat) {
        this.mat = mat;
    }

    @Override
    public void changed(ChangeEvent event, Actor r) {
        try {
            FileHandle badSound = ProjectManager.getTypeDirectory(ClippedFileType.sfx).child(
                    mat.fileSource.getFilename());
            Sound e = ClippedApp.instance.assets.get(badSound.path(), Sound.class);

            System.out.println(mat.fileSource.getFilename());
            e.play();


        } catch (Exception e) {
            // a sound that cannot be loaded or played is ignored
        }
    }

}
