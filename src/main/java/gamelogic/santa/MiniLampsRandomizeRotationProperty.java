/*
 * Editor checkbox bound to the randomize_rotation flag of a mini-lamps component. readValue takes
 * the initial state from the component, and onToggle runs the base toggle handling before copying
 * the new state into it.
 */
package gamelogic.santa;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MiniLampsRandomizeRotationProperty extends CheckBoxOption {
    final SANTAComponentMiniLamps lamps;

    MiniLampsRandomizeRotationProperty(SANTAComponentMiniLamps lamps, Table xparent, Skin skin, String xdescr) {
        this.lamps = lamps;
        super(xparent, skin, xdescr);
    }

    @Override
    public void onToggle(boolean val) {
        super.onToggle(val);
        lamps.randomize_rotation = val;
    }

    @Override
    public boolean readValue() {
        return lamps.randomize_rotation;
    }
}
