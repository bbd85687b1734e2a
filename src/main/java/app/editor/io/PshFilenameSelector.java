/*
 * Mapping row that opens on the psh definition's stored file name. When an entry is picked, the
 * base row handles the selection first and then only that entry's filename is kept in the
 * definition.
 */
package app.editor.io;

import app.editor.PshMappingRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

final class PshFilenameSelector extends PshMappingRow {
    final DefinitionPsh psh;

    PshFilenameSelector(DefinitionPsh definitionPsh, Table table, Skin skin, Array array) {
        this.psh = definitionPsh;
        super(table, skin, array);
    }

    @Override
    public final String getDefaultFilename() {
        return this.psh.mPshFilename;
    }

    @Override
    public final void onPshSelected(pshInfo psh_info, Array<pshInfo> array) {
        super.onPshSelected(psh_info, array);
        this.psh.mPshFilename = psh_info.filename;
    }
}
