/*
 * Load callback whose finishedLoading does nothing, so a loaded asset stays only in the asset
 * manager.
 */
package app.editor.io;

import com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback;
import com.badlogic.gdx.assets.AssetManager;

final class EmptyLoadedCallback implements LoadedCallback {
    final DefinitionProject project;

    EmptyLoadedCallback(DefinitionProject definitionProject) {
        this.project = definitionProject;
    }

    @Override
    public final void finishedLoading(AssetManager assetManager, String str, Class cls) {
    }
}
