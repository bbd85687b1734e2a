/*
 * Load callback that, once the asset manager reports a finished load, looks up the Sound under the
 * loaded file name and places that instance into its sound holder.
 */
package app.editor.io;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Sound;

/**
 * Fills the SoundEntity once the asset manager finishes loading the sound.
 */
final class SoundInstanceLoader implements LoadedCallback {
    final DefinitionProject project;
    final SoundEntity soundHolder;

    SoundInstanceLoader(DefinitionProject definitionProject, SoundEntity soundRef) {
        this.project = definitionProject;
        this.soundHolder = soundRef;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String str, Class cls) {
        this.soundHolder.setSoundInst(assetManager.get(str, Sound.class));
    }
}
