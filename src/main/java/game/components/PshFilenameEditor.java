/*
 * Chooses which PSH file the polygon uses from the given pshInfo list. Only the picked entry's
 * filename is stored. MappingModeListener2 later compares that filename with the material
 * texture's filename.
 */
package game.components;

import app.editor.PshMappingRow;
import app.editor.io.pshInfo;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

/**
 * Picks the PSH file used by the polygon.
 */
final class PshFilenameEditor extends PshMappingRow {

    final ComponentRenderablePolygon component;

    PshFilenameEditor(ComponentRenderablePolygon component, Table target, Skin skin,
                      Array<pshInfo> pshInfos) {
        // Set before super(...) so getDefaultFilename() works if the superclass constructor calls
        // it.
        this.component = component;
        super(target, skin, pshInfos);
    }

    @Override
    public final String getDefaultFilename() {
        return this.component.mDefinitionPsh.mPshFilename;
    }

    @Override
    public final void onPshSelected(pshInfo info, Array<pshInfo> all) {
        super.onPshSelected(info, all);
        // Just the filename is copied; nothing else from info is kept, and no dirty flag or vertex
        // rebuild happens here.
        this.component.mDefinitionPsh.mPshFilename = info.filename;
    }
}
