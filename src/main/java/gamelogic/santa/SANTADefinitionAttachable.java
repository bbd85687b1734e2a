/*
 * Shared definition with one extra flag, makeChain, false by default, plus an editor row to toggle
 * it after the base rows.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.editor.io._SharedDefinition;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTADefinitionAttachable extends _SharedDefinition {
    public boolean makeChain = false;

    @Override
    public void createUI(Table editorTable, Skin skin, EditorActor selectedActor, ColorAttachment colorAttachment) {
        super.createUI(editorTable, skin, selectedActor, colorAttachment);
        new DefinitionMakeChainProperty(this, editorTable, skin, "Make chain");
    }
}
