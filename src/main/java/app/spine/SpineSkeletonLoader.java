/*
 * Asset manager loader for Spine skeleton data stored as a .skel binary or as JSON.
 * getDependencies declares the texture atlas named in the parameters, so the asset manager loads
 * it first. loadAsync then reads the skeleton with that atlas and the parameter scale into a
 * field, and loadSync returns that field.
 */
package app.spine;

import com.badlogic.gdx.assets.AssetDescriptor;
import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.AsynchronousAssetLoader;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonJson;

public final class SpineSkeletonLoader extends AsynchronousAssetLoader
{

    /**
     * Holds the result between loadAsync and loadSync, so one loader instance carries one skeleton
     * at a time.
     */
    SkeletonData skeletonData;

    public SpineSkeletonLoader(FileHandleResolver resolver)
    {
        super(resolver);
    }

    @Override
    public final Array getDependencies(String fileName, FileHandle file, AssetLoaderParameters parameter)
    {
        // The parameter must be a SpineSkeletonParameters, since its atlas path names the
        // dependency.
        SpineSkeletonParameters params = (SpineSkeletonParameters) parameter;
        Array deps = new Array<>();
        deps.add(new AssetDescriptor<>(params.atlasPath, TextureAtlas.class));
        return deps;
    }

    @Override
    public final void loadAsync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter)
    {
        SpineSkeletonParameters params = (SpineSkeletonParameters) parameter;

        skeletonData = null;
        TextureAtlas atlas = manager.get(params.atlasPath, TextureAtlas.class);

        // The extension check ignores case, and any extension other than "skel" is parsed as JSON.
        if (file.extension().toLowerCase().equals("skel"))
        {
            // binary file
            SkeletonBinary binary = new SkeletonBinary(atlas);
            binary.setScale(params.scale);
            skeletonData = binary.readSkeletonData(file);
        }
        else
        {
            // json file
            SkeletonJson json = new SkeletonJson(atlas);
            json.setScale(params.scale);
            skeletonData = json.readSkeletonData(file);
        }
    }

    @Override
    public final Object loadSync(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter)
    {
        return skeletonData;
    }

}
