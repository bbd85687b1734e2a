/*
 * While the pointer moves over the psh drop-down list, selects the row under the pointer and swaps
 * the row's preview to that entry's texture, which is loaded under the "pixmap_psh_" key.
 */
package app.editor;

import app.core.GameApp;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

final class PshHoverListener extends InputListener
{
    int lastIndex = -1;
    final PshMappingRow owner;

    PshHoverListener(PshMappingRow row) {
        owner = row;
    }

    /**
     * Converts y, measured up from the list's bottom, into a row counted from the top. A height of
     * 100, an item height of 25 and y of 60 give (100 - 60) / 25 = 1, the second item; the index
     * is capped at the last item.
     */
    @Override
    public final boolean mouseMoved(InputEvent event, float x, float y)
    {
        (owner.pshSelect.getList()).setSelectedIndex(Math.min(owner.pshSelect.getItems().size - 1, (int)(((owner.pshSelect.getList()).getHeight() - y) / (owner.pshSelect.getList()).getItemHeight())));
        int selectedIndex = (owner.pshSelect.getList()).getSelectedIndex();
        if (selectedIndex != lastIndex)
        {
            String texturePathHover = "pixmap_psh_" + owner.pshSelect.getItems().get(selectedIndex).filename;
            if (GameApp.instance.assets.isLoaded(texturePathHover, TextureRegion.class)){
                owner.texture = GameApp.instance.assets.get(texturePathHover, TextureRegion.class);

                TextureRegionDrawable styledPreviewHover = new TextureRegionDrawable(owner.texture);
                owner.preview.setDrawable(styledPreviewHover);
                // lastIndex only advances when the texture is loaded, so an unloaded entry is
                // looked up again on the next move.
                lastIndex = selectedIndex;
            }
        }

        super.mouseMoved(event, x, y);
        return false;
    }
}
