/*
 * Editor checkbox row bound to the enableByContact flag of a mini-lamps component. isChecked
 * reports the component's flag rather than widget state, and onCheckedChanged lets the base row
 * update before writing the flag back.
 */
package gamelogic.santa;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MiniLampsEnableByContactProperty extends CheckBoxRow {
    final SANTAComponentMiniLamps lamps;

    MiniLampsEnableByContactProperty(SANTAComponentMiniLamps lamps, Table xparent, Skin skin, String xdescr) {
        this.lamps = lamps;
        super(xparent, skin, xdescr);

    }

    @Override
    public void onCheckedChanged(boolean isChecked) {
        super.onCheckedChanged(isChecked);
        lamps.enableByContact = isChecked;
    }

    @Override
    public boolean isChecked() {
        return lamps.enableByContact;
    }
}
