/*
 * libGDX synchronous asset loader that turns a file into a UTF-8 String, resolving the name
 * through the resolver passed to the constructor. It declares no dependencies and yields null when
 * the resolved file does not exist.
 */
package loaders;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

public final class TextAssetLoader extends SynchronousAssetLoader {
  public TextAssetLoader(final FileHandleResolver resolver) {
    super(resolver);
  }

  @Override
  public final Array getDependencies(final String fileName, final FileHandle file, final AssetLoaderParameters parameters) {
    return null;
  }

  @Override
  public final Object load(final AssetManager manager, final String fileName, final FileHandle file, final AssetLoaderParameters parameters) {
    // The file is resolved from fileName through this loader's resolver, not from the file
    // argument.
    final FileHandle resolved = resolve(fileName);
    return resolved.exists() ? resolved.readString("utf-8") : null;
  }
}
