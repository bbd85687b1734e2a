/*
 * Lists the file names of every loaded ".fnt" asset in a select box and preselects the one
 * matching getDefaultFont. The label, a spacer and the box are laid out as one table row.
 */
package app.editor;

import app.core.ClippedApp;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class FontSelectRow {
    public FontSelectRow(Table ui, Skin skin) {
        this.label = new Label("Font", skin);

        Array<String> available_fonts = new Array<>();
        // Stays at 0, the first font, when no name matches or when getDefaultFont returns null.
        int selectFontIndex = 0;

        // Iterate over asset names in the asset manager
        int i = 0;
        for (String assetName : ClippedApp.instance.assets.getAssetNames()) {
            // Check if the asset name ends with ".fnt"
            if (assetName.endsWith(".fnt")) {
                FileHandle font_file = new FileHandle(assetName);
                // Compares only the file-name part, ignoring case, so the directories in the asset
                // name play no role.
                if (font_file.name().equalsIgnoreCase(getDefaultFont())){
                    selectFontIndex = i;
                }
                available_fonts.add(font_file.name());
                i++;
            }
        }

        SelectBox<String> selectBox = new SelectBox<String>(skin);
        selectBox.setItems(available_fonts);
        selectBox.setSelectedIndex(selectFontIndex);

        selectBox.addListener(new SelectBoxStringListener(this, selectBox));

        ui.add(label).align(Align.left);
        ui.add(new Label("", skin));

        ui.add(selectBox).fillX().align(Align.left);
        ui.row().fillX();
    }

    public String getDefaultFont(){
        return null;
    }

    public void printValue(String value){
        System.out.println(value);
    }

  Label label;
}
