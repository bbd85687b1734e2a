/*
 * Opens a MaterialSelectorDialog on the stage controller when the material button is pressed. The
 * dialog gets a MaterialPickCallback, which stores the picked material in BrushPanel.material and
 * rebuilds the panel.
 */
package app.editor;

import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class MaterialButtonListener extends ChangeListener {
    final BrushPanel panel;
    final SimulationStage stage;
    final Skin skin;

    MaterialButtonListener(BrushPanel panel, SimulationStage stage, Skin skin) {
        this.panel = panel;
        this.stage = stage;
        this.skin = skin;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        // A new callback is created for each click.
        MaterialPickCallback matselect = new MaterialPickCallback(this);
        MaterialSelectorDialog lad = new MaterialSelectorDialog(skin, matselect);
        lad.show(SimulationStage.getStageController());
    }
}
