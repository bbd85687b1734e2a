/*
 * Reacts to the mapping-mode select box by storing its index on the polygon's PSH definition.
 * Index 0 triggers an extra check. If the material's texture filename equals the current PSH
 * filename, ignoring case, the PSH definition is replaced by one built for BrushPanel's sampler
 * path and material.
 */
package game.components;

import app.editor.BrushPanel;
import app.editor.io.DefinitionAttachment;
import app.editor.io.DefinitionAttachmentType;
import app.editor.io.DefinitionPsh;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * Stores the selected mapping mode. When switching to
 * mode 0 while the PSH file matches the material's
 * texture, the polygon gets a fresh PSH definition for
 * the brush sampler with no vertices.
 */
final class MappingModeListener2 extends ChangeListener {

    final ComponentRenderablePolygon component;
    final SelectBox selectBox;

    MappingModeListener2(ComponentRenderablePolygon component, SelectBox selectBox) {
        this.component = component;
        this.selectBox = selectBox;
    }

    @Override
    public final void changed(ChangeEvent event, final Actor actor) {
        // Stored first, so the mode is recorded even when no replacement follows.
        this.component.mDefinitionPsh.mMappingMode = this.selectBox.getSelectedIndex();
        if (this.component.mDefinitionPsh.mMappingMode == 0) {
            String samplerFilename = this.component.mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getFilename();
            String filename = this.component.mDefinitionPsh.mPshFilename;
            // The null check keeps equalsIgnoreCase from being called on a null sampler name. A
            // null mPshFilename simply makes equalsIgnoreCase return false. So "Rock.png" against
            // "rock.png" replaces the definition, while differing names leave it alone.
            if (samplerFilename != null && samplerFilename.equalsIgnoreCase(filename)) {
                final DefinitionPsh pshMap = new DefinitionPsh(BrushPanel.samplerPath, 1.0F);
                DefinitionAttachment attachment = new DefinitionAttachment(BrushPanel.material.getUUID(), pshMap, DefinitionAttachmentType.POLYGON);
                // The component takes the definition built inside the new attachment, not pshMap
                // itself.
                this.component.mDefinitionPsh = attachment.mDefinitionPsh;
                // Vertices are cleared, so the polygon has no outline until they are set again,
                // for example by RegenerateVerticesListener.
                this.component.mDefinitionPsh.verticesPSH = null;
            }
        }
    }
}
