/*
 * Pool of SpineAnimation instances that all share one SkeletonData and key; newObject builds a
 * fresh instance when no free one is available. Construction throws a GdxRuntimeException for null
 * skeleton data, which is why the manager creates pools only for registered data.
 */
package app.spine;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Pool;
import com.esotericsoftware.spine.SkeletonData;

public final class SpineAnimationPool extends Pool
{

    private final SkeletonData skeletonData;
    private final String key;

    public SpineAnimationPool(SkeletonData skeletonData, String key)
    {
        super();
        if (skeletonData == null)
        {
            throw new GdxRuntimeException("skeleton data cannot be null");

        }

        this.skeletonData = skeletonData;
        this.key = key;
    }

    public final SpineAnimation obtainAnimation()
    {
        return (SpineAnimation) super.obtain();
    }

    @Override
    public final void freeAll(Array objects)
    {
        super.freeAll(objects);
    }

    @Override
    protected final Object newObject()
    {

        return new SpineAnimation(skeletonData,key);
    }

    @Override
    public final Object obtain()
    {
        SpineAnimation anim = (SpineAnimation) super.obtain();
        return anim;
    }

    @Override
    public final String toString()
    {
        // Shows the free count and the peak number of free objects.
        return "SpineSkeletonPool, key:" + key + ", freeObjects:" + getFree() + ", peak:" + peak;
    }

}
