/*
 * Text row that shows the project's base minimum world width and parses each edit back into it as
 * a float.
 */
package app.editor.io;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BaseMinWorldWidthField extends TextFieldRow {
    final DefinitionProject project;

    BaseMinWorldWidthField(DefinitionProject definitionProject, String str, Table table, Skin skin) {
        // Assigned before super(...) so any override the superclass constructor calls, such as
        // getInitialText, finds the project set.
        this.project = definitionProject;
        super(str, table, skin);
    }

    @Override
    protected final String getInitialText() {
        return String.valueOf(this.project.baseMinWorldWidth);
    }

    @Override
    protected final void onTextChanged(String str) {
        super.onTextChanged(str);
        // Text that is not a float, such as an empty field, leaves the old width.
        try {
            // For example "0.5" stores 0.5f, while "abc" throws and is caught, leaving the field
            // as it was.
            this.project.baseMinWorldWidth = Float.parseFloat(str);
        } catch (NumberFormatException e) {
        }
    }
}
