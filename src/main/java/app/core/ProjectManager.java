/*
 * Creates, loads, saves and lists the files of editor projects kept as folders under the
 * workspace. Every caller shares the static currentProject. loadProject fills it from the
 * project's JSON file, and saveProject, listTypeFiles and the project branch of getTypeDirectory
 * read it, so a project must be loaded first. A project folder holds one subfolder per
 * ClippedFileType plus a JSON file named after the folder with the .clippedProject extension.
 */
package app.core;

import app.editor.ClippedFileType;
import app.editor.EditorState;
import app.editor.io.DefinitionProject;
import app.editor.io.ProjectBuildMode;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.io.File;

public final class ProjectManager {
    public static DefinitionProject currentProject = null;

    public FileHandle workspaceDir;

    public FileHandle projectDir;

    public FileHandle projectFile = null;

    public static FileHandle getTypeDirectory(ClippedFileType type) {
        // In editor mode every platform case returns the same internal data path. Otherwise the
        // folder is workspace/projectID/type, which needs a loaded project.
        if (GameApp.instance.editorMode) {
            switch (Gdx.app.getType()) {
                case Android:
                    return Gdx.files.internal("data/clipped-data/").child(type.toString());

                case WebGL:
                    return Gdx.files.internal("data/clipped-data/").child(type.toString());
                case iOS:
                    return Gdx.files.internal("data/clipped-data/").child(type.toString());

            }
            return Gdx.files.internal("data/clipped-data/").child(type.toString());
        } else {
            return EditorState.getWorkspaceHandle().child(currentProject.projectID).child(type.toString());
        }


    }

    public static boolean createProject(String projectName) {

        // Spaces become underscores, so 'My Game' makes the folder and file 'My_Game'.
        projectName = projectName.replace(" ", "_");
        FileHandle workspace = EditorState.getWorkspaceHandle();
        // An existing folder of that name stops creation with an error and false, leaving that
        // folder untouched.
        if (workspace.child(projectName).exists()) {
            StageEditor.instance.showError("Already exists");
            return false;
        }

        workspace.child(projectName).mkdirs();
        //handle project folder path
        FileHandle projectFolder = workspace.child(projectName);

        //create des dossier
        for (ClippedFileType child : ClippedFileType.values()) {
            projectFolder.child(child.name()).mkdirs();
        }


        DefinitionProject definitionProject = new DefinitionProject(projectFolder.path(), projectName);

        //create file
        String json = ClippedApp.instance.gson.toJson(definitionProject);
        // For 'My_Game' this is workspace/My_Game/My_Game.clippedProject, overwritten rather than
        // appended.
        FileHandle output = new FileHandle(projectFolder.path() + "/" + projectName + ".clippedProject");
        output.writeString(json, false);
        System.out.println(json);

        System.out.println("reading");

        // read back once to check that the written file parses
        ClippedApp.instance.gson.fromJson(output.readString(), DefinitionProject.class);

        System.out.println("success - project created in:" + output.path());
        return true;
    }


    public static DefinitionProject getCurrentProject() {

        // The error appears only when warnIfNotLoaded is set; a null project is returned either
        // way.
        if (currentProject == null && ClippedApp.warnIfNotLoaded) {
            StageEditor.instance.showError("Project not loaded");
        }

        return currentProject;
    }

    public static boolean isProjectEditable() {

        // Editable when no project is loaded, when it is in DEVELOPMENT build mode, or when the
        // app is not in editor mode.
        return currentProject == null || currentProject.mProjectBuildMode == ProjectBuildMode.DEVELOPMENT || !ClippedApp.instance.editorMode;

    }

    public final void saveProject() {
        Array<String> changedFiles = new Array<>();

        String projectName = projectFile.nameWithoutExtension();

        String json = ClippedApp.instance.gson.toJson(currentProject);

        // Replaces the file at the path set by loadProject with the current project as JSON, then
        // asks the project to reload its material assets.
        projectFile.writeString(json, false);

        final FileHandle HISTORY_FOLDER = getTypeDirectory(ClippedFileType._history);

        currentProject.editor_reloadMaterialAssets(GameApp.instance.assets);

    }


    public final void loadProject(FileHandle projectfile) {

        Gdx.app.debug("PROJECT", "loading project : " + projectfile.nameWithoutExtension());
        workspaceDir = EditorState.getWorkspaceHandle();
        // projectfile is treated as the project folder. For a folder 'My_Game', the JSON read is
        // My_Game/My_Game.clippedProject.
        projectDir = workspaceDir.child(projectfile.nameWithoutExtension());
        Gdx.app.debug("PROJECT", "project dir is :" + projectDir);
        FileHandle projectProperties = projectfile.child(projectfile.nameWithoutExtension() + ".clippedProject");
        Gdx.app.debug("PROJECT", "project properties :" + projectProperties.path());
        projectFile = projectfile.child(projectfile.nameWithoutExtension().concat(".clippedProject"));

        currentProject = ClippedApp.instance.gson.fromJson(projectFile.readString(), DefinitionProject.class);
        Gdx.app.debug("PROJECT", "project projectSourceKey is :" + currentProject.projectSourceKey);
        Gdx.app.debug("PROJECT", "project title :" + currentProject);
        Gdx.app.debug("PROJECT", "done loading project :" + projectfile.nameWithoutExtension());
        // Runs only after currentProject is assigned, so the callback sees the loaded project.
        currentProject.onFinishedLoadingProjectFile();


    }


    public final FileHandle[] listTypeFiles(ClippedFileType type) {

        ClippedFileTypeFilter clippedFileTypeFilter = new ClippedFileTypeFilter(type);
        // Outside editor mode the type folder is created first, so listFiles has a directory to
        // list.
        if (!ClippedApp.instance.editorMode) {
            EditorState.getWorkspaceHandle()
                    .child(currentProject.projectID)
                    .child(type.toString()).mkdirs();
        }
        File[] files = EditorState.getWorkspaceHandle()
                .child(currentProject.projectID)
                .child(type.toString()).file().listFiles(clippedFileTypeFilter);
        System.out.println("projectLoader:" + EditorState.getWorkspaceHandle()
                .child(currentProject.projectID)
                .child(type.toString()).file());
        // Wraps each File in a FileHandle, keeping the order listFiles returned.
        FileHandle[] finalfiles = new FileHandle[files.length];

        int i = 0;
        for (File f : files) {
            finalfiles[i] = new FileHandle(f);
            i++;
        }
        return finalfiles;
    }
}
