/*
 * Copies the index chosen in a select box into the spawn component's attachment-morphable setting
 * each time the box fires a change event.
 */
package game.components;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class AttachmentMorphableListener extends ChangeListener
{
    final ComponentSpawn spawn;
    final SelectBox selectBox;
    AttachmentMorphableListener(ComponentSpawn spawn, SelectBox selectBox)
    {
        this.spawn = spawn;
        this.selectBox = selectBox;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        // This stores the item's position rather than the item, so the setting depends on item
        // order; libGDX returns -1 when nothing is selected.
        spawn.config_attachmentMorphableINDEX =
                selectBox.getSelectedIndex();
    }
}
