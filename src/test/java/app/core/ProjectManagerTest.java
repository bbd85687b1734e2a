/*
 * Checks that ProjectManager.createProject lays out a project folder in the chosen workspace and
 * writes a project file that Gson reads back. A headless game runs for the whole class, and the
 * test creates the project in a temporary local workspace. It then checks one subfolder per
 * ClippedFileType and the stored fields.
 */
package app.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.editor.ClippedFileType;
import app.editor.EditorState;
import app.editor.io.DefinitionProject;
import app.editor.io.ProjectBuildMode;
import axl.stages.HeadlessGame;

import com.badlogic.gdx.files.FileHandle;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ProjectManagerTest
{
	@BeforeAll
	static void startHeadless()
	{
		HeadlessGame.start(false);
	}

	@AfterAll
	static void stopHeadless()
	{
		HeadlessGame.stop();
	}

	@Test
	void newProjectIsWrittenIntoTheWorkspaceAndReadsBack(@TempDir Path workspace)
	{
		// The editor (editorMode false) picks a workspace, then creates the project in it, as
		// WorkspaceFileProvider does once the new-project dialog has its name.
		new ClippedApp(false);
		// The workspace key is the type and the path joined by a bar, here a local folder under
		// the temporary directory.
		EditorState.setWorkspace("LOCAL_DIRS|" + workspace);

		assertTrue(ProjectManager.createProject("demo game"));

		// The folder name is the project name with its space replaced by an underscore: "demo
		// game" becomes demo_game, which is also the stored projectID.
		File folder = workspace.resolve("demo_game").toFile();
		for (ClippedFileType type : ClippedFileType.values())
		{
			assertTrue(new File(folder, type.name()).isDirectory(), type.name());
		}
		FileHandle file = new FileHandle(new File(folder, "demo_game.clippedProject"));
		DefinitionProject project = ClippedApp.instance.gson.fromJson(file.reader(), DefinitionProject.class);
		assertEquals("demo_game", project.projectID);
		assertEquals(new FileHandle(folder).path(), project.projectPath);
		assertEquals(ProjectBuildMode.RELEASE, project.mProjectBuildMode);
		assertEquals(0, project.projectLogicIndex);
	}
}
