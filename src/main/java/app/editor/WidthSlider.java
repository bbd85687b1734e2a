/*
 * Binds a 0-to-256 slider, step 1, to an editor actor's width: each change goes to the save data
 * and to the actor itself.
 */
package app.editor;

import app.actors.EditorActor;
import app.actors.TweenActor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WidthSlider extends SliderField {
    final TransformFieldsPanel panel;
    final EditorActor actor;

    WidthSlider(TransformFieldsPanel panel, Table table, Skin skin, String labelText, EditorActor tweenActor) {
        this.panel = panel;
        actor = tweenActor;
        // The fields are assigned before the super call so they are already set while the
        // superclass constructor runs.
        super(table, skin, labelText, 0f, 256f, 1);
    }

    @Override
    public final float getValue(){
        return actor.saveData.mComponentMain.w + 0f;
    }

    @Override
    public final void setValue(float value) {
        super.setValue(value);
        actor.saveData.mComponentMain.w = value;
        actor.setWidth(value);
        // TweenActor instances keep their bounds; for other actors the bounds width follows the
        // slider.
        if (!(actor instanceof TweenActor))
            actor.getBounds().width = value;
    }
}
