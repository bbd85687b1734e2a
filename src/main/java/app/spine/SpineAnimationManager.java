/*
 * Owns the registered Spine skeleton data and one SpineAnimationPool per key, and tracks which
 * pooled animations are in use. obtainAnimation creates a pool the first time a key with
 * registered data is requested. It adds the result to the active list and, when justDraw is set,
 * also to the managed list. Only managed animations are advanced by update and drawn by render.
 * Unmanaged active animations stay out until the caller releases them through releaseAnimation or
 * clearAll.
 */
package app.spine;

import app.core.GameApp;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.SnapshotArray;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.Iterator;

public final class SpineAnimationManager implements Disposable
{

    /**
     * Keyed by the path given to registerData; obtainAnimation and the pools use the same key.
     */
    private ObjectMap<String, SkeletonData>       skeletonDatas   = new ObjectMap<>();

    public   ObjectMap<String, SpineAnimationPool> pools              = new ObjectMap<>();
    private Array<SpineAnimation>                  managedAnimations = new Array<>();
    private Array<SpineAnimation> activeAnimations = new Array<>();

    /**
     * obtains an animation from the pool of the given skeleton data key,
     * or null if no skeleton data is registered under that key
     */
    public final SpineAnimation obtainAnimation(String key, boolean justDraw)
    {
        // create the pool if it does not exist yet
        if (pools.containsKey(key) == false)
        {
            SkeletonData data = skeletonDatas.get(key);
            // Without registered data no pool is made, pools.get returns null, and the method
            // returns null.
            if (data != null)
            {
                SpineAnimationPool pool = new SpineAnimationPool(data, key);
                pools.put(key, pool);
            }
        }

        SpineAnimation animation = null;

        SpineAnimationPool pool = pools.get(key);

        if (pool != null)
        {
            animation = pool.obtainAnimation();
            animation.managed = justDraw;
            activeAnimations.add(animation);
            if (justDraw)
            {
                managedAnimations.add(animation);
            }
        }
        if (animation != null)
        {
            animation.active = true;
        }
        return animation;
    }

    public final void clearAll()
    {
        for (ObjectMap.Entry<String, SpineAnimationPool> e : pools)
        {
        }

        // Iterates over a copy because releaseAnimation removes entries from activeAnimations.
        for (SpineAnimation anim : new Array<SpineAnimation>(activeAnimations))
        {
            releaseAnimation(anim);
        }
        for (ObjectMap.Entry<String, SpineAnimationPool> e : pools)
        {
        }
        activeAnimations.clear();
        managedAnimations.clear();
    }

    public final void update(float delta)
    {
        // loop through live animations
        SpineAnimation anim;
        // Iterates over a copy so that releasing animations during the loop does not disturb
        // managedAnimations.
        for (Iterator<SpineAnimation> iterator = new Array<SpineAnimation>(managedAnimations).iterator(); iterator.hasNext(); )
        {
            anim = iterator.next();

             // A managed animation with nothing on track 0 is released on the next update, so the
             // caller must set an animation on track 0 right after obtaining one.
             if(anim.animationState.getCurrent(0) == null)
             {
                 anim.markedForRemoval = true;
             }
            if (anim.markedForRemoval)
            {
                // free Animation

                releaseAnimation(anim);
            }
            else
            {
                anim.update(delta);
            }

        }
    }

    /**
     * Finds the animation in the active list by id, removes it there and from the managed list,
     * and frees it to its key's pool. An animation not in the active list is ignored, so a second
     * release does nothing.
     */
    public final void releaseAnimation(SpineAnimation anim)
    {
        int index    = 0;
        for (SpineAnimation a : new SnapshotArray<SpineAnimation>(activeAnimations))
        {
            if (a.id == anim.id)
            {
                activeAnimations.removeIndex(index);
                managedAnimations.removeValue(anim, true);
                SpineAnimationPool pool = pools.get(anim.key);
                pool.free(anim);
                break;
            }
            index++;
        }
    }

    public final void render(PolygonSpriteBatch batch, SkeletonRenderer renderer)
    {
        if (managedAnimations.size > 0)
        {
            // Pending sprite and polygon batches are flushed first so that earlier drawing is not
            // mixed with this batch.
            GameApp.flushBatches(GameApp.instance.spriteBatch, GameApp.instance.polygonBatch);

            batch.begin();
            for (SpineAnimation a : managedAnimations)
            {
                a.draw(batch, renderer);
            }

            batch.end();
        }

    }

    public final void registerData(String path, SkeletonData skeletonData)
    {
        skeletonDatas.put(path, skeletonData);
    }

    @Override
    public final void dispose()
    {
    }

    public final int activeCount()
    {
        return activeAnimations.size;
    }

    public final Array<SkeletonData> getSkeletonDatas()
    {

        ObjectMap.Values<SkeletonData> data = skeletonDatas.values();
        // Returns a new array, so callers can change it without affecting the registry.
        return data.toArray();
    }
}
