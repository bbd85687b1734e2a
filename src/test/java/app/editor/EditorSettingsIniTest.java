package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionProject;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class EditorSettingsIniTest
{
	@TempDir
	Path home;

	String realHome;
	HeadlessApplication desktop;

	@AfterEach
	void restore()
	{
		System.setProperty("user.home", realHome);
		ProjectManager.currentProject = null;
		desktop.exit();
	}

	@Test
	void settingsSavedAtExitAreReadAtTheNextStart()
	{
		realHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		// EditorState keeps editor.ini only on the desktop.
		desktop = new HeadlessApplication(new ApplicationAdapter() {})
		{
			@Override
			public ApplicationType getType()
			{
				return ApplicationType.Desktop;
			}
		};
		ClippedApp app = new ClippedApp(false);

		EditorState.initialize(app);
		assertTrue(new File(home.toFile(), "_Clipped/editor.ini").exists());
		assertEquals("USER_DIRS", EditorState.settings.workspaceType);

		ArrayList<String> paths = new ArrayList<String>();
		paths.add("/abs/ws");
		EditorState.settings.workspaces.put("LOCAL_DIRS", paths);
		EditorState.settings.autoloadLastProject = true;
		EditorState.settings.lastProjectName = "demo";
		EditorState.setWorkspace("LOCAL_DIRS|/abs/ws");
		ProjectManager.currentProject = new DefinitionProject();
		EditorState.saveIni();

		EditorState.settings = null;
		EditorState.workspaceKey = null;
		EditorState.initialize(app);

		assertEquals("LOCAL_DIRS|/abs/ws", EditorState.workspaceKey);
		assertTrue(EditorState.settings.autoloadLastProject);
		assertEquals("demo", EditorState.settings.lastProjectName);
		assertEquals("/abs/ws", EditorState.settings.workspaces.get("LOCAL_DIRS").get(0));
	}
}
