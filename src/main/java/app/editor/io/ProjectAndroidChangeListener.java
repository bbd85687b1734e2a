package app.editor.io;

import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ProjectAndroidChangeListener extends ChangeListener {
    final DefinitionProject project;

    ProjectAndroidChangeListener(DefinitionProject definitionProject) {
        this.project = definitionProject;
    }

    @Override
    public final void changed(ChangeEvent changeEvent, Actor actor) {
        // Moves a single androidProject entry into the empty androidProjects list.
        if (!(this.project.androidProject == null || this.project.androidProject.length() <= 0 || this.project.androidProjects == null || this.project.androidProjects.size() != 0)) {
            // This runs only when androidProject is non-empty and androidProjects exists and is
            // empty. Clearing androidProject afterwards stops a repeat event from adding it again.
            this.project.androidProjects.add(this.project.androidProject);
            this.project.androidProject = "";
        }
        // The save runs on every change, whether or not anything moved.
        GameApp.instance.world.saveProject();
    }
}
