/*
 * Build mode selector row for the asset builder dialog. It opens on the current project's build
 * mode and stores each selection back into the project, where the build reads it for app.bin and
 * the status message.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.ProjectBuildMode;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BuildModeField extends GenericSelectRow {

    final AssetBuilderDialog dialog;

    BuildModeField(AssetBuilderDialog dialog, Table table, Skin skin, Class selectClazz, String name) {
        super(table, skin, selectClazz, name);
        this.dialog = dialog;
    }

    @Override
    public Object getDefaultValue() {
        return ProjectManager.currentProject.mProjectBuildMode;
    }

    @Override
    public void onSelected(Object object) {
        ProjectBuildMode projectBuildMode = (ProjectBuildMode) object;
        super.onSelected(projectBuildMode);
        ProjectManager.currentProject.mProjectBuildMode = projectBuildMode;
        ProjectManager.getCurrentProject().mProjectBuildMode = projectBuildMode;
    }
}
