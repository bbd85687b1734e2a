package app.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.DefaultActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;
import app.editor.io.DefinitionProject;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.spine.SpineAnimationManager;
import axl.stages.SimulationStage;
import game.components.ComponentGeometry;
import geometry.utils.OutlinePolygon;
import geometry.utils.PerfTimer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.physics.box2d.Box2D;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VertexToolsTest
{
	static HeadlessApplication application;

	@BeforeAll
	static void startHeadless()
	{
		application = new HeadlessApplication(new ApplicationAdapter() {});
		// The headless backend has no GL; the editor's default material texture only needs its calls to answer zero.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
		Box2D.init();
		new ClippedApp(false);
		ClippedApp.warnIfNotLoaded = false;
		GameApp.instance.assets = new GameAssets();
		GameApp.instance.auxiliaryResource = new SpineAnimationManager();
		ProjectManager.currentProject = new DefinitionProject();
	}

	@AfterAll
	static void stopHeadless()
	{
		application.exit();
		Gdx.gl = Gdx.gl20 = null;
	}

	@Test
	void numpadPlusAddsAVertexAndRemoveCollinearKeepsTheEditedShape()
	{
		float[] square = { -40, -40, 40, -40, 40, 40, -40, 40 };
		// SceneLoader.loadSavefile marks this timer before it reads a scene file.
		PerfTimer.mark("deserialize save time");
		SimulationStage stage = new SimulationStage(new Savefile());
		ExplosionSaveable save = new ExplosionSaveable();
		ComponentGeometry geometry = new ComponentGeometry(square);
		save.mComponents.add(geometry);
		assertTrue(geometry.onLoadComponent(new DefaultActor(save), stage, false, save, null, stage.savefile));
		EditorState.setEditMode(EDIT_MODE.VERTICES);

		// The numpad + is the only key libGDX 1.11 reports for "+": the longest edge gets its midpoint.
		assertTrue(geometry.keyDownEditor(Keys.NUMPAD_ADD, stage));
		assertArrayEquals(new float[] { -40, -40, 0, -40, 40, -40, 40, 40, -40, 40 }, geometry.getVertices());

		// A corner dragged after the Vertices window opened on the square.
		geometry.getVertices()[6] = 60;
		geometry.getVertices()[7] = 60;
		new RemoveCollinearListener(null, geometry, new OutlinePolygon(square)).changed(null, null);

		assertEquals(8, geometry.getVertices().length, "the point on the straight edge is gone");
		assertEquals(60f, geometry.getVertices()[5], "the dragged corner stays where it was dragged");
	}
}
