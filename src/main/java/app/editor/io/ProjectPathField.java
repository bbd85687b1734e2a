/*
 * Wide text row for the project's projectPath, storing each edit directly as the new path.
 */
package app.editor.io;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ProjectPathField extends TextFieldRow {
    final DefinitionProject project;

    ProjectPathField(DefinitionProject project, String str, Table table, Skin skin) {
        this.project = project;
        // Assigned before super(...) so any override called during the superclass constructor sees
        // the project.
        super(str, table, skin);
    }

    @Override
    protected final String getInitialText() {
        return this.project.projectPath;
    }

    @Override
    public final void fillCell(Cell cell) {
        super.fillCell(cell);
        // Applied after the base cell setup so the fixed 400 width takes effect last.
        cell.width(400.0f);
    }

    @Override
    protected final void onTextChanged(String str) {
        super.onTextChanged(str);
        this.project.projectPath = str;
    }
}
