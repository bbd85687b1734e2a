/*
 * Recomputes and reports the picker's color whenever the hue bar changes.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class HueChangeListener extends ChangeListener {
    final ColorPicker owner;

    HueChangeListener(ColorPicker owner) {
        this.owner = owner;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
        owner.updateColor();
    }
}
