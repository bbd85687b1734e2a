/*
 * Copies the index of the selected cut layer into EditorState.counter each time the layer select
 * box changes; BrushPanel fills the box from the stage's cutLayers.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class LayerSelectListener extends ChangeListener {
    final BrushPanel panel;
    final SelectBox layerSelect;

    LayerSelectListener(BrushPanel panel, SelectBox layerSelect) {
        this.panel = panel;
        this.layerSelect = layerSelect;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        EditorState.counter = layerSelect.getSelectedIndex();
    }
}
