/*
 * Class chooser for the project's game logic. It stores only the chosen index and maps that index
 * back to a class through the app's list of game logic classes.
 */
package app.editor.io;

import app.core.GameApp;
import app.editor.ClassSelectRow;
import zaltaro.GameLogic;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;

final class ProjectLogicSelector extends ClassSelectRow {
    final DefinitionProject project;

    ProjectLogicSelector(DefinitionProject definitionProject, Table table, Skin skin, String str, Array array) {
        this.project = definitionProject;
        super(table, skin, str, array);
    }

    @Override
    public final Class<? extends GameLogic> getSelectedClass() {
        // The stored index must stay within gameLogicClasses; index 2 picks the third registered
        // class.
        return GameApp.instance.gameLogicClasses.get(this.project.projectLogicIndex);
    }

    @Override
    public final void onSelectionChanged(int i) {
        super.onSelectionChanged(i);
        this.project.projectLogicIndex = i;
    }
}
