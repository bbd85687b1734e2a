/*
 * Load parameters for SpineSkeletonLoader: the texture atlas path and the scale applied when
 * reading skeleton data.
 */
package app.spine;

import com.badlogic.gdx.assets.AssetLoaderParameters;
import com.esotericsoftware.spine.SkeletonData;

public final class SpineSkeletonParameters extends AssetLoaderParameters<SkeletonData>
{

    public String atlasPath       = "";
    public float  scale           = 1.0F;

}
