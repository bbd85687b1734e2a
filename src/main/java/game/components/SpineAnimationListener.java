/*
 * A change listener that stores the name of the animation selected in a select box as the spine
 * component's animationName.
 */
package game.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.esotericsoftware.spine.Animation;

final class SpineAnimationListener extends ChangeListener
{
    final ComponentSpine spine;
    final SelectBox animationBox;
    SpineAnimationListener(ComponentSpine spine, SelectBox animationBox)
    {
        this.spine = spine;
        this.animationBox =  animationBox;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        // This needs the box to hold Animation items; a null selection would throw
        // NullPointerException.
        spine.animationName = ((Animation) animationBox.getSelected()).getName();
    }
}
