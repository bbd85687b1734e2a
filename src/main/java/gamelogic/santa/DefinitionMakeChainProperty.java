/*
 * Editor checkbox bound to the makeChain flag of a SANTADefinitionAttachable. readValue supplies
 * the current state from the attachable, and onToggle lets the base checkbox react before copying
 * the new state back.
 */
package gamelogic.santa;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DefinitionMakeChainProperty extends CheckBoxOption {
    final SANTADefinitionAttachable attachable;

    DefinitionMakeChainProperty(SANTADefinitionAttachable attachable, Table xparent, Skin skin, String xdescr) {
        this.attachable = attachable;
        super(xparent, skin, xdescr);
    }

    @Override
    public void onToggle(boolean val) {
        super.onToggle(val);
        attachable.makeChain = val;
    }

    @Override
    public boolean readValue() {
        return attachable.makeChain;
    }
}
