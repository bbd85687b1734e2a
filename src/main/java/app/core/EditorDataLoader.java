/*
 * Loads ColorGroupDefinition assets for a libGDX AssetManager. The file is parsed with
 * AsepriteLoader in the asynchronous step, and the result is handed over in the synchronous step.
 * The two steps share the pendingData field: loadAsync fills it and loadSync returns and clears
 * it, so the manager must call them in that order for each file.
 */
package app.core;

import app.editor.io.AsepriteLoader;
import app.editor.io.ColorGroupDefinition;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;

import java.io.IOException;

/**
 * Asset loader for color group definitions read through {@link AsepriteLoader}.
 *
 * @see AssetManager
 */
public final class EditorDataLoader extends AsynchronousAssetLoader<ColorGroupDefinition,AssetLoaderParameters<ColorGroupDefinition>> {


    /**
     * Carries the parsed definition from loadAsync to loadSync; a single field means a loader
     * instance serves one load at a time.
     */
    ColorGroupDefinition pendingData;

    public EditorDataLoader(final FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public final Array<AssetDescriptor> getDependencies(final String fileName, final FileHandle file, final AssetLoaderParameters<ColorGroupDefinition> parameter) {
        // A null result tells the AssetManager there is nothing to load before this file.
        return null;
    }

    @Override
    public final void loadAsync(final AssetManager manager, final String fileName, final FileHandle file, final AssetLoaderParameters<ColorGroupDefinition> parameter) {
        // Cleared first so a failed parse cannot leave an earlier file's definition behind for
        // loadSync.
        pendingData = null;
        // An IOException fails the load instead of leaving the asset null.
        try {
            pendingData = AsepriteLoader.load(file);
        } catch (IOException e) {
            e.printStackTrace();
            throw new GdxRuntimeException("Couldn't load color group definition: " + fileName, e);
        }


    }

    @Override
    public final ColorGroupDefinition loadSync(final AssetManager manager, final String fileName, final FileHandle file, final AssetLoaderParameters<ColorGroupDefinition> parameter) {
        final ColorGroupDefinition resource = pendingData;
        // Cleared so the loader keeps no reference to the asset after handing it to the manager.
        pendingData = null;
        return resource;
    }
}
