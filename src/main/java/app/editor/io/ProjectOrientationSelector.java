/*
 * Select row over screen orientations that opens on the project's current orientation and writes
 * each choice back to it.
 */
package app.editor.io;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ProjectOrientationSelector extends GenericSelectRow {
    final DefinitionProject project;

    ProjectOrientationSelector(DefinitionProject definitionProject, Table table, Skin skin, Class cls, String str) {
        this.project = definitionProject;
        super(table, skin, cls, str);
    }

    @Override
    public final Object getDefaultValue() {
        return this.project.project_orientation;
    }

    @Override
    public final void onSelected(Object obj) {
        // The cast assumes the row only offers Orientation values. The base handler then sees the
        // typed value before the project is updated.
        Orientation orientation = (Orientation) obj;
        super.onSelected(orientation);
        this.project.project_orientation = orientation;
    }
}
