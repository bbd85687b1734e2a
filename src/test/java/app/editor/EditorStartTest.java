/*
 * Starts the desktop editor headlessly under a temporary home and checks what create() shows at
 * start. The tests cover the project picker, the login gate, an auto-loaded last project and the
 * settings kept in editor.ini. Each test gets a fresh home and a fresh desktop start, stopped
 * again afterwards. Two helpers look over the editor stage: shownDialog matches a dialog among the
 * root's children by title, and find returns the first widget of a type in depth-first order.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.desktop.DesktopOwner;
import app.editor.io.DefinitionProject;
import axl.stages.StageEditor;
import core.platform.services.Services;
import platform.host.bridge.Owner;
import platform.host.bridge.ScenarioListener;
import platform.host.bridge.Session;
import platform.host.bridge.User;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The desktop editor as DesktopLauncher starts it: ClippedApp.create with the host's session and
 * the editor.ini under user.home.
 */
class EditorStartTest
{
	@TempDir
	Path home;

	@BeforeEach
	void startDesktop()
	{
		HeadlessEditor.startDesktop(home);
	}

	@AfterEach
	void stop()
	{
		HeadlessEditor.stop();
	}

	static Dialog shownDialog(String title)
	{
		// Only the stage root's direct children are checked, so a dialog nested inside another
		// group is not found.
		for (Actor actor : StageEditor.instance.getRoot().getChildren())
		{
			if (actor instanceof Dialog && ((Dialog) actor).getTitleLabel().getText().toString().equals(title))
				return (Dialog) actor;
		}
		return null;
	}

	static <T extends Actor> T find(Group group, Class<T> type)
	{
		for (Actor actor : group.getChildren())
		{
			if (type.isInstance(actor))
				return type.cast(actor);
			// Each group is searched fully before the next sibling, so the first match in tree
			// order wins.
			T inner = actor instanceof Group ? find((Group) actor, type) : null;
			if (inner != null)
				return inner;
		}
		return null;
	}

	@Test
	void firstStartOpensTheProjectPicker()
	{
		ClippedApp app = new ClippedApp(false);
		app.setOwner(new DesktopOwner());
		app.create();

		// In a fresh home the picker is shown and no project is current yet.
		assertNotNull(shownDialog("Select project to load"));
		assertNull(ProjectManager.currentProject);
	}

	@Test
	void loginGateStaysClosedWithoutASignedInUser()
	{
		final DesktopOwner host = new DesktopOwner();
		ClippedApp app = new ClippedApp(false);
		// The owner reports user id -1 for the session, while the user, platform and scenario
		// listener come from the real desktop host.
		app.setOwner(new Owner()
		{
			public Session getSession()
			{
				return new Session()
				{
					public int getUserId()
					{
						return -1;
					}

					public User getUser()
					{
						return host.getSession().getUser();
					}
				};
			}

			public Services getPlatform()
			{
				return host.getPlatform();
			}

			public ScenarioListener getScenarioListener()
			{
				return host.getScenarioListener();
			}

			public void dispose()
			{
			}
		});
		app.create();
		Dialog login = shownDialog("Welcome @ cloud.example");
		assertTrue(login instanceof LoginDialog);

		// The dialog's first text button is pressed; without a signed-in user the login dialog
		// stays and the picker never opens.
		find(login, TextButton.class).fire(new ChangeEvent());

		assertTrue(shownDialog("Welcome @ cloud.example") instanceof LoginDialog);
		assertNull(shownDialog("Select project to load"));
	}

	@Test
	void lastProjectIsLoadedAtStartAndItsAssetsCanBeBrowsed() throws InterruptedException
	{
		ClippedApp app = new ClippedApp(false);
		app.setOwner(new DesktopOwner());
		EditorState.setWorkspace("LOCAL_DIRS|" + home.resolve("ws"));
		// The project is made in ws before create() so that the editor.ini written next can name
		// it.
		ProjectManager.createProject("demo");
		new FileHandle(home.resolve("ws/demo/textures/stone.png").toFile()).writeBytes(new byte[] { 1 }, false);
		// The ini names the workspace, turns on autoload and gives demo as the last project, so
		// create() opens it instead of the picker.
		new FileHandle(home.resolve("_Clipped/editor.ini").toFile()).writeString("{workspacePath:\"" + home.resolve("ws")
				+ "\",workspaceType:LOCAL_DIRS,autoloadLastProject:true,lastWorkspace:\"" + home.resolve("ws") + "\",lastProjectName:demo}", false);

		app.create();

		assertEquals("demo", ProjectManager.currentProject.projectID);
		assertNotNull(shownDialog("DialogAssetSelector [scenes]"));

		AssetManagerDialog assets = new AssetManagerDialog(StageEditor.instance.skin);
		assets.show(StageEditor.instance);
		// Switching the type to textures lists the files of the textures folder, where stone.png
		// was written.
		assets.typeSelector.selectBox.setSelected(ClippedFileType.textures);
		assertTrue(find(assets, List.class).getItems().contains("stone.png", false));
		StageEditor.instance.keyDown(Keys.ESCAPE);
		// Dialog keys answer through Gdx.app.postRunnable, run in order on the application's loop.
		CountDownLatch posted = new CountDownLatch(1);
		// The latch waits for a runnable queued after the Escape answer, so that answer has run
		// when the wait ends.
		Gdx.app.postRunnable(posted::countDown);
		posted.await(5, TimeUnit.SECONDS);
		// Three one-second frames let the dialog finish hiding, after which it no longer has a
		// stage.
		for (int frame = 0; frame < 3; frame++)
			StageEditor.instance.act(1);
		assertNull(assets.getStage());
	}

	@Test
	void settingsSavedAtExitAreReadAtTheNextStart()
	{
		ClippedApp app = new ClippedApp(false);

		// initialize writes editor.ini under the home when none exists, with USER_DIRS as the
		// workspace type.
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
		// saveIni writes the changed settings and the workspace key to editor.ini.
		EditorState.saveIni();

		// Clearing both static fields makes the next initialize read everything back from the file
		// rather than keep what is in memory.
		EditorState.settings = null;
		EditorState.workspaceKey = null;
		EditorState.initialize(app);

		// The key read back is the workspace type and path joined by a bar, as set before saving.
		assertEquals("LOCAL_DIRS|/abs/ws", EditorState.workspaceKey);
		assertTrue(EditorState.settings.autoloadLastProject);
		assertEquals("demo", EditorState.settings.lastProjectName);
		assertEquals("/abs/ws", EditorState.settings.workspaces.get("LOCAL_DIRS").get(0));
	}
}
