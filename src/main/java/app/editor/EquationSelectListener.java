/*
 * Stores the chosen tween equation, as a string, into the owning panel's tween whenever the select
 * box changes.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class EquationSelectListener extends ChangeListener {
    final TweenEditorPanel owner;
    final SelectBox equationSelect;

    EquationSelectListener(TweenEditorPanel owner, SelectBox equationSelect) {
        this.owner = owner;
        this.equationSelect = equationSelect;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor1) {
        // The cast expects the box items to be TweenEquation objects; an item of any other type
        // throws ClassCastException.
        owner.tween.mEquation = ((aurelienribon.tweenengine.TweenEquation) equationSelect.getSelected()).toString();
    }
}
