/*
 * Editor text row whose starting text is the UUID of the DefinitionJoint it was built for.
 */
package app.editor.io;

import app.editor.TextFieldRow;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DefinitionJointUUIDLabel extends TextFieldRow {
    final DefinitionJoint joint;

    DefinitionJointUUIDLabel(DefinitionJoint joint, String titleText, Table table, Skin skin) {
        this.joint = joint;
        // The joint is stored before the super call, so it is already set if the superclass
        // constructor asks for getInitialText.
        super(titleText, table, skin);
    }

    @Override
    protected final String getInitialText() {
        return this.joint.getUUID();
    }

}
