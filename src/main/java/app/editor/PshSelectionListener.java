/*
 * On each selection change, loads the chosen entry's "pixmap_psh_" texture into the row's preview.
 * It then calls PshMappingRow.onPshSelected with the choice and the list it came from, repacks the
 * table and shows a notice through the stage editor.
 */
package app.editor;

import app.core.GameApp;
import axl.stages.StageEditor;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;

final class PshSelectionListener
        extends ChangeListener
{
    final PshMappingRow owner;
    final Array items;
    final Table table;

    PshSelectionListener(PshMappingRow row, Array availablePshFiles, Table ui) {
        this.owner = row;
        this.items = availablePshFiles;
        this.table = ui;
    }

    @Override
    public final void changed(ChangeListener.ChangeEvent event, Actor actor)
    {
        // owner.texture is replaced before the hook runs, so an onPshSelected override already
        // sees the new texture.
        owner.texture = GameApp.instance.assets.get("pixmap_psh_" + owner.pshSelect.getSelected().filename, TextureRegion.class);

        TextureRegionDrawable styledPreview = new TextureRegionDrawable(owner.texture);
        owner.preview.setDrawable(styledPreview);

        owner.onPshSelected(owner.pshSelect.getSelected(), items);
        table.pack();
        StageEditor.instance.showError("todo refresh brush, after usage globally");
    }
}
