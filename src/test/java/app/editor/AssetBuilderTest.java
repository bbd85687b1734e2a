/*
 * Runs the editor's asset build for a small project, then starts the player on the built output
 * and checks what it reads back. A temporary home gets a project with two textures, two materials,
 * a prefab scene and one scenario. The build button is toggled twice, in DEVELOPMENT and then in
 * RELEASE mode. The headless game is then restarted and Gdx.files is swapped for a proxy that
 * resolves internal paths in the desktop folder. Finally a player-mode ClippedApp creates itself,
 * and the test checks the project, prefabs, atlas regions and an isolated material texture.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.desktop.DesktopOwner;
import app.editor.io.DefinitionMaterial;
import app.editor.io.DefinitionMaterialInstance;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionPsh;
import app.editor.io.DefinitionScenario;
import app.editor.io.DefinitionScenarioStageOptions;
import app.editor.io.ProjectBuildMode;
import app.editor.io.Savefile;
import app.render.PolygonRegion;
import app.render.PolygonRegionBuilder;
import axl.stages.HeadlessGame;
import axl.stages.StageEditor;

import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Build > Build assets in the editor, then the packed player started in the desktop project's folder. */
class AssetBuilderTest
{
	@TempDir
	Path home;

	@AfterEach
	void stopHeadless()
	{
		HeadlessEditor.stop();
	}

	@Test
	void projectBuiltForTheDesktopIsReadBackByThePlayerWithItsScenarioAndMaterials()
	{
		HeadlessEditor.openNewProject(home);
		DefinitionProject project = ProjectManager.currentProject;
		FileHandle textures = ProjectManager.getTypeDirectory(ClippedFileType.textures);
		PixmapIO.writePNG(textures.child("grass.png"), new Pixmap(8, 8, Pixmap.Format.RGBA8888));
		PixmapIO.writePNG(textures.child("wall.png"), new Pixmap(4, 4, Pixmap.Format.RGBA8888));
		DefinitionMaterial grass = new DefinitionMaterial("grass");
		grass.getTexture().setFilename("grass.png");
		DefinitionMaterial wall = new DefinitionMaterial("wall");
		wall.getTexture().setFilename("wall.png");
		// Only the wall texture gets a repeat wrap; the last check expects it under the isolated
		// textures path, while grass is found in an atlas.
		wall.getTexture().wrapU = TextureWrap.Repeat;
		project.mMaterialsTyped.add(grass);
		project.mMaterialsTyped.add(wall);
		Savefile rocks = new Savefile();
		rocks.filename = "rocks_prefab";
		rocks.toFileKryo(rocks, ProjectManager.getTypeDirectory(ClippedFileType.scenes).child("rocks_prefab.kryo"));
		DefinitionScenario game = new DefinitionScenario("game");
		game.stagesInScenario.add(new DefinitionScenarioStageOptions(new FileHandle("rocks_prefab.json")));
		project.mScenarios.list.add(game);
		// Index zero is the scenario just added, which the player looks up again through
		// autostartScenarioIndex.
		project.autostartScenarioIndex = 0;
		project.mProjectBuildMode = ProjectBuildMode.DEVELOPMENT;
		// The build output is expected under this folder, which is also where the proxied file
		// lookups below point.
		project.desktopProject = home.resolve("desktop").toString();
		HeadlessEditor.openEditorOnNewScene();

		AssetBuilderDialog dialog = new AssetBuilderDialog(StageEditor.instance.skin);
		// The build button is the actor in the dialog's last cell; toggle changes its checked
		// state and fires a change event, running a build each time.
		TextButton build = (TextButton) dialog.getCells().get(dialog.getCells().size - 1).getActor();
		build.toggle();
		// built again over the first build, as RELEASE
		project.mProjectBuildMode = ProjectBuildMode.RELEASE;
		build.toggle();

		// The player, started in the desktop project's folder, finds data/clipped-data/ there.
		final FileHandle desktop = new FileHandle(home.resolve("desktop").toFile());
		// The editor's game is stopped and a plain headless one started, so the player sets itself
		// up only from the built files.
		HeadlessGame.stop();
		HeadlessGame.start(false);
		// initialized is reset so the player's create() takes its first-start path again.
		GameApp.initialized = false;
		final Files files = Gdx.files;
		// Every Files method except internal passes through to the saved real object; internal
		// keeps an absolute path as a plain FileHandle and resolves any other path as a child of
		// the desktop folder.
		Gdx.files = (Files) Proxy.newProxyInstance(Files.class.getClassLoader(), new Class<?>[] { Files.class },
				(proxy, method, args) -> !method.getName().equals("internal") ? method.invoke(files, args)
						: new File((String) args[0]).isAbsolute() ? new FileHandle((String) args[0]) : desktop.child((String) args[0]));
		ClippedApp player = new ClippedApp(true);
		player.setOwner(new DesktopOwner());
		player.create();
		// Loading is finished synchronously so the textures and atlases queued by create() are
		// ready for the checks.
		player.assets.finishLoading();

		DefinitionProject read = ProjectManager.currentProject;
		// RELEASE is the mode of the second build, so the second build's output replaced the
		// first.
		assertEquals(ProjectBuildMode.RELEASE, read.mProjectBuildMode);
		assertEquals("game", read.mScenarios.list.get(read.autostartScenarioIndex).name);
		assertNotNull(read.prefabs.get("rocks_prefab"));
		assertNotNull(player.skeletonData.findAnimation("a2"));
		assertEquals("grass", player.assets.findRegionInAtlases("grass.png").name);
		assertNotNull(player.assets.findRegionInAtlases(EditorState.defaultMaterial));
		DefinitionMaterialInstance onGrass = new DefinitionMaterialInstance();
		onGrass.setMaterialUUID(grass);
		// A triangle drawn with the grass material resolves to the grass atlas region, so the
		// material's UUID links to the built atlas after reading back.
		PolygonRegion drawn = new PolygonRegionBuilder().build(null, new float[] { 0, 0, 10, 0, 10, 10 }, new DefinitionPsh("sampler.square.4", 1f), onGrass);
		assertEquals("grass", ((AtlasRegion) drawn.getRegion()).name);
		DefinitionMaterial readWall = (DefinitionMaterial) DefinitionProject.mMaterialInstances.get(wall.getUUID());
		// The asset key is the isolated path made from the texture key and file name, and the wall
		// material read back holds that same loaded texture instance.
		assertSame(player.assets.get(desktop.child("data/clipped-data/textures/isolated/" + wall.getTexture().getTextureKey() + "/wall.png").path()),
				readWall.getTexture().getTextureInstance());
	}
}
