/*
 * When the skeleton select box changes, this refills the animation box with the chosen skeleton's
 * animations and records that skeleton's name in the spine component.
 */
package game.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;

final class SpineSkeletonListener extends ChangeListener
{
    final ComponentSpine spine;
    final SelectBox animationBox;
    final SelectBox skeletonBox;
    SpineSkeletonListener(ComponentSpine spine, SelectBox animationBox, SelectBox skeletonBox)
    {
        this.spine = spine;
        this.animationBox = animationBox;
        this.skeletonBox = skeletonBox;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        // Both reads of getSelected require the skeleton box to hold SkeletonData items. An empty
        // box yields null and throws NullPointerException.
        Array<Animation> animations = ((SkeletonData) skeletonBox.getSelected()).getAnimations();
        animationBox.setItems(animations);
        spine.skeletonName = ((SkeletonData) skeletonBox.getSelected()).getName();
    }
}
