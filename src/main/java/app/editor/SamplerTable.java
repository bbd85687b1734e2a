/*
 * Connects the sampler mapping rows to the brush panel. The default file comes from the static
 * BrushPanel.samplerPath, and a selection stores its filename there before the parent's handling
 * runs.
 */
package app.editor;

import app.editor.io.pshInfo;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

final class SamplerTable extends PshMappingRow {
    final BrushPanel panel;
    final SimulationStage stage;

    SamplerTable(BrushPanel panel, Table table, Skin skin, Array pshMapping, SimulationStage stage) {
        super(table, skin, pshMapping);
        this.panel = panel;
        this.stage = stage;
    }

    @Override
    public String getDefaultFilename() {
        return BrushPanel.samplerPath;
    }

    @Override
    public void onPshSelected(pshInfo v, Array<pshInfo> all) {
        BrushPanel.samplerPath = v.filename;
        super.onPshSelected(v, all);
        // The player brush is reset last, after samplerPath and the parent's state have been
        // updated.
        stage.playerBrush.reset();
    }
}
