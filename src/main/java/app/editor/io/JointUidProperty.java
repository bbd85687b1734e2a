/*
 * A text row whose starting text is the joint's UID; the joint is stored before the superclass
 * constructor runs, so getInitialText can already read it if that constructor asks for the text.
 */
package app.editor.io;

import app.editor.TextFieldRow;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class JointUidProperty extends TextFieldRow {
    final DefinitionJoint joint;

    JointUidProperty(DefinitionJoint joint, String title, Table contentTable, Skin s) {
        this.joint = joint;
        super(title, contentTable, s);
    }

    @Override
    protected String getInitialText() {
        return joint.jointUID;
    }
}
