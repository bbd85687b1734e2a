/*
 * Adds a psh texture picker to a caller's table: a label, a 64-pixel preview image and a select
 * box of the given psh entries. Textures are looked up under "pixmap_psh_" plus a file name, the
 * same key PshSelectionListener and PshHoverListener use to swap the preview. getDefaultFilename
 * names the initial entry, and onPshSelected receives each change.
 */
package app.editor;

import app.core.GameApp;
import app.editor.io.pshInfo;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class PshMappingRow extends Actor {
    public PshMappingRow(Table ui, Skin skin, Array<pshInfo> availablePshFiles) {
        this.pshSelect = new SelectBox<pshInfo>(skin);
        this.pshSelect.setItems(availablePshFiles);

        String texturePath = "pixmap_psh_" + getDefaultFilename();

        // Everything is built only when the default texture is already loaded. Otherwise nothing
        // is added to the table, and preview, label and texture stay null.
        if (GameApp.instance.assets.isLoaded(texturePath)){
            this.texture = GameApp.instance.assets.get(texturePath, TextureRegion.class);
            this.preview = new Image(texture);
            this.label = new Label("Texture mapping uv / psh", skin);
            ui.add(label).align(Align.left);
            ui.add(new Label("", skin));
            ui.add(preview).minWidth(64).maxWidth(64).minHeight(64).maxHeight(64).align(Align.center).fillX().colspan(3);
            ui.row();

            ui.add(pshSelect).colspan(3).align(Align.left).minHeight(25).maxHeight(25).fillX();
            ui.row().fillX();
            // The initial choice is found in the asset manager's shapeInfos, matched by file name
            // ignoring case, rather than in availablePshFiles.
            for (pshInfo psh : GameApp.instance.assets.shapeInfos) {
                if (psh.filename.equalsIgnoreCase(getDefaultFilename())){
                    pshSelect.setSelected(psh);
                }
            }

            pshSelect.addListener(new PshSelectionListener(this, availablePshFiles, ui));
            pshSelect.getList().addListener(new PshHoverListener(this));

            ui.row();
            ui.pack();
        }
    }

    /**
     * Called from the constructor, so subclasses set the fields an override reads before super.
     */
    public String getDefaultFilename(){
        return "sampler.square.4";
    }

    public void onPshSelected(pshInfo selectedPsh, Array<pshInfo> availablePshFiles){

    }

    Image preview;
    Label label;
    SelectBox<pshInfo> pshSelect;
    TextureRegion texture;
}
