/*
 * Handles changes of a mapping-mode select box for a polygon renderable by storing the chosen
 * index as the mapping mode. Only for mode 0, and only when the material texture's file name
 * matches the current psh file name ignoring case, it swaps in a new definition. That definition
 * is built from the brush panel's sampler path and material.
 */
package game.components;

import app.editor.BrushPanel;
import app.editor.io.DefinitionAttachment;
import app.editor.io.DefinitionAttachmentType;
import app.editor.io.DefinitionPsh;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class MappingModeListener extends ChangeListener
{
    final SelectBox selectBox;
    final ComponentRenderablePolygonMin polygon;
    MappingModeListener(ComponentRenderablePolygonMin polygon, SelectBox selectBox)
    {
        this.polygon = polygon;
        this.selectBox = selectBox;
    }

    @Override
    public final void changed(ChangeEvent event, Actor actor)
    {
        polygon.mDefinitionPsh.mMappingMode = selectBox.getSelectedIndex();
        // Any index other than 0 just keeps the stored mode and does nothing more.
        if (polygon.mDefinitionPsh.mMappingMode == 0)
        {
            String script = polygon.mat.getMaterial().getTexture().getFilename();
            String psh = polygon.mDefinitionPsh.mPshFilename;
            // A null texture file name skips the swap.
            if (script != null && script.equalsIgnoreCase(psh))
            {
                DefinitionPsh definitionPsh =
                        new DefinitionPsh(BrushPanel.samplerPath, 1f);

                DefinitionAttachment attachment = new DefinitionAttachment(
                        BrushPanel.material.getUUID(),
                        definitionPsh,
                        DefinitionAttachmentType.POLYGON);

                // After this the polygon and the attachment share one definition object, so
                // clearing verticesPSH on the next line clears the polygon's vertices too.
                polygon.mDefinitionPsh = attachment.mDefinitionPsh;
                attachment.mDefinitionPsh.verticesPSH = null;
            }
        }
    }
}
