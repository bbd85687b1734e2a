package app.editor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.core.ClippedApp;
import app.editor.HeadlessEditor;
import app.editor.TweenEditorPanel;
import axl.stages.HeadlessGame;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** The rows that a definition builds for its editor panel show its values. */
class DefinitionPanelsTest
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
	void panelRowsShowTheMaterialsValues()
	{
		new ClippedApp(false);
		Table panel = new Table();
		new DefinitionMaterialPhysics(0.5f, 0.3f, 0.1f).onCreateUI(panel, HeadlessEditor.skin(), true);

		// Each row is a label, a text field and a slider, in the order density, friction,
		// restitution; the row reads its value while the slider row is built.
		Array<String> shown = new Array<String>();
		Array<Float> slid = new Array<Float>();
		for (Actor actor : panel.getChildren())
		{
			if (actor instanceof TextField)
				shown.add(((TextField) actor).getText());
			if (actor instanceof Slider)
				slid.add(((Slider) actor).getValue());
		}
		assertEquals(new Array<String>(new String[] { "0.5", "0.3", "0.1" }), shown);
		assertEquals(0.5f, slid.get(0), 1e-6f);
		assertEquals(0.3f, slid.get(1), 1e-6f);
		assertEquals(0.1f, slid.get(2), 1e-6f);
	}

	@Test
	void sceneSettingsDialogShowsTheSceneValues()
	{
		new ClippedApp(false);
		DefinitionSceneSettings settings = new DefinitionSceneSettings(2f, -5f);
		settings.cutScaleX = 0.5f;
		settings.cameraX = 100f;
		Table dialog = new Table();
		// what SceneSettingsDialog builds for Scene > Settings
		settings.onCreateUI(dialog, HeadlessEditor.skin(), true);

		// The rows run ratio, velocity and position iterations, gravity x/y, cut layer, cut scale
		// x/y, brush size, camera x/y, zoom.
		Array<String> shown = new Array<String>();
		for (Actor actor : dialog.getChildren())
		{
			if (actor instanceof TextField)
				shown.add(((TextField) actor).getText());
		}
		assertEquals("2.0", shown.get(3));
		assertEquals("-5.0", shown.get(4));
		assertEquals("0.5", shown.get(6));
		assertEquals("100.0", shown.get(9));
	}

	@Test
	void tweenPanelShowsTheGeneratorTheTweenDependsOn()
	{
		new ClippedApp(false);
		DefinitionTween tween = new DefinitionTween();
		tween.mDependentOnGeneratorUUID = "scene.7";
		// what ActorEditorWindow builds for the tween
		TweenEditorPanel panel = new TweenEditorPanel(HeadlessEditor.skin(), tween, null);
		tween.createUIEditor(null, panel, HeadlessEditor.skin());

		Array<Object> selected = new Array<Object>();
		for (Actor actor : panel.getChildren())
		{
			if (actor instanceof SelectBox)
				selected.add(((SelectBox<?>) actor).getSelected());
		}
		assertTrue(selected.contains("scene.7", false));
	}
}
