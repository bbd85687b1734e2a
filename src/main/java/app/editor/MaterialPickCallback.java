/*
 * Receives the material chosen in the selector, stores it in the static BrushPanel.material and
 * rebuilds the brush panel so the new choice appears; it always returns true.
 */
package app.editor;

import app.editor.io.MaterialOwner;
import axl.stages.SimulationStage;

final class MaterialPickCallback implements MaterialSelectCallback {
    final MaterialButtonListener owner;

    MaterialPickCallback(MaterialButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMaterialSelected(MaterialOwner material) {
        BrushPanel.material = material;
        SimulationStage.getStageController().rebuildBrushPanel();
        return true;
    }
}
