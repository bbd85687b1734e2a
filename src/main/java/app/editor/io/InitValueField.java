/*
 * Text row bound to a string definition's initial value. It shows that value when built and writes
 * back each non-null edit.
 */
package app.editor.io;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class InitValueField extends TextFieldRow {
    final DefinitionString string;

    InitValueField(DefinitionString definitionString, String str, Table table, Skin skin) {
        this.string = definitionString;
        super(str, table, skin);
    }

    @Override
    protected final String getInitialText() {
        return this.string.getInitValue();
    }

    @Override
    protected final void onTextChanged(String str) {
        super.onTextChanged(str);
        // A null text is skipped, but an empty string is stored as the new initial value.
        if (str != null) {
            this.string.setInitValue(str);
        }
    }
}
