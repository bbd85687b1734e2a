/*
 * Handles a click on a brush button. A placeable brush becomes the stage's player brush, switches
 * the editor to brush mode and is reset; the panel then highlights it and refills its option
 * table. A brush that cannot be placed instead rebuilds the brush panel and shows an error
 * message.
 */
package app.editor;

import axl.editor.brushes._BrushItem;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class BrushSelectListener extends ChangeListener {
    final BrushPanel panel;
    final SimulationStage stage;
    final _BrushItem item;
    final Skin skin;

    BrushSelectListener(BrushPanel panel, SimulationStage stage, _BrushItem item, Skin skin) {
        this.panel = panel;
        this.stage = stage;
        this.item = item;
        this.skin = skin;
    }

    @Override
    public void changed(ChangeListener.ChangeEvent event, Actor actor) {
        SimulationStage stage2 = stage;
        _BrushItem item2 = item;
        if (item2.isPlaceable(stage2)) {
            stage2.playerBrush = item2;
            EditorState.setEditMode(EDIT_MODE.BRUSH);
            stage2.playerBrush.reset();
        } else {
            SimulationStage.getStageController().rebuildBrushPanel();
            SimulationStage.getStageController().showError("Brush is locked.");
            return;
        }
        // These three steps run only for a placeable brush, so a locked brush is not highlighted
        // and its options are not shown.
        panel.highlightBrush(item);
        // Clearing first keeps the new brush's options from stacking under the old ones.
        panel.brushSettingsTable.clearChildren();
        item.addOptions(panel.brushSettingsTable, skin);
    }
}
