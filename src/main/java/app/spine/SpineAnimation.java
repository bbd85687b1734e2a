/*
 * Pooled wrapper around one Spine skeleton and its animation state, with position, scale and
 * rotation applied to the root bone. Instances are built by SpineAnimationPool and handed out by
 * SpineAnimationManager. The libGDX pool calls reset when an instance is freed, which returns it
 * to an inactive, off-screen state. Each update advances the state by delta times timeScale,
 * applies it to the skeleton and recomputes world transforms so that draw renders the current
 * pose.
 */
package app.spine;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.esotericsoftware.spine.AnimationState;
import com.esotericsoftware.spine.AnimationStateData;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.Skeleton;
import com.esotericsoftware.spine.SkeletonData;
import com.esotericsoftware.spine.SkeletonRenderer;

public final class SpineAnimation implements Poolable
{

    /**
     * Counts every instance ever constructed; the manager relies on the resulting ids being
     * distinct to find instances.
     */
    public static transient int instanceCount = 0;
    // taken from the counter before the constructor increments it
    public final         int id = instanceCount;
    public final         String key;
    public                boolean          active           = false;
    /**
     * Used only by setRelativeScale; for example, a baseScale of 2 with sX 0.5 gives a root scale
     * of 1.
     */
    public                float            baseScale        = 1f;
    public                float            timeScale        = 1f;
    public                boolean          markedForRemoval = false;
    public Skeleton       skeleton;
    public Bone           rootBone;
    public AnimationState animationState;
    /**
     * Set by the manager to the justDraw flag; it marks animations the manager itself updates,
     * draws and releases.
     */
    boolean managed;

    public SpineAnimation(SkeletonData skeletonData, String key)
    {
        instanceCount++;
        this.key = key;
        skeleton = new Skeleton(skeletonData);
        // The setup pose and world transform are computed before the animation state exists; reset
        // then moves the skeleton off-screen and applies the empty state.
        skeleton.setToSetupPose();
        rootBone = skeleton.getRootBone();
        setScale(1);
        skeleton.updateWorldTransform();
        AnimationStateData s = new AnimationStateData(skeletonData);
        animationState = new AnimationState(s);

        reset();

    }

    public final void update(float delta)
    {
        // A timeScale of 0 freezes the animation; 0.5 turns a 0.016 s frame into 0.008 s of
        // animation time.
        animationState.update(delta * (timeScale));
        animationState.apply(skeleton);
        skeleton.updateWorldTransform();
    }

    public final void setPosition(float x, float y)
    {
        rootBone.setX(x);
        rootBone.setY(y);
    }

    public final void draw(PolygonSpriteBatch batch, SkeletonRenderer renderer)
    {
        renderer.draw(batch, skeleton);
    }

    /**
     * Sets the absolute scale on both axes and ignores baseScale.
     */
    public final void setScale(float scale)
    {
        rootBone.setScaleX(scale);
        rootBone.setScaleY(scale);
    }

    public final void setRelativeScale(float sX, float sY)
    {
        rootBone.setScaleX(baseScale * sX);
        rootBone.setScaleY(baseScale * sY);
    }

    public final void setScaleX(float sX)
    {
        rootBone.setScaleX(sX);
    }

    public final void setRotation(float rotation)
    {
        rootBone.setRotation(rotation);
    }

    /**
     * moves the root bone out of view, clears tracks and listeners
     * and updates the world transform
     */
    @Override
    public final void reset()
    {
        // The flags are cleared so that a reused instance is not released again on the manager's
        // next update.
        markedForRemoval = false;
        managed = false;
        active = false;
        setPosition(-1E08F, -1E08F);
        if (animationState != null)
        {
            animationState.clearTracks();
            animationState.clearListeners();

            if (skeleton != null)
            {
                animationState.apply(skeleton);
            }
        }
        if (skeleton != null) {skeleton.updateWorldTransform();}

    }

    public final String toString()
    {
        // Coordinates are truncated to int for readability.
        return "SpineAnimation," +
                "x=" + (int) rootBone.getX() +
                ",y=" + (int) rootBone.getY() +
                ",key:" + key +
                ", id = " + id +
                ", managed:" + managed +
                ", marked to remove:" + markedForRemoval;
    }

}
