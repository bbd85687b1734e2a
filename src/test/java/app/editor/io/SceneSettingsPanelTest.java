package app.editor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.ClippedApp;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Array;

import java.lang.reflect.Proxy;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class SceneSettingsPanelTest
{
	static HeadlessApplication application;

	@BeforeAll
	static void startHeadless()
	{
		application = new HeadlessApplication(new ApplicationAdapter()
		{
		});
		// The headless backend has no GL; a texture only needs its calls to answer zero.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> method.getReturnType() == int.class ? 0 : method.getReturnType() == boolean.class ? false : null);
	}

	@AfterAll
	static void stopHeadless()
	{
		application.exit();
		Gdx.gl = Gdx.gl20 = null;
	}

	@Test
	void sceneSettingsDialogShowsTheSceneValues()
	{
		// A font and styles without textures are enough to build the rows; the dividers take a
		// region of the skin's "white" texture.
		BitmapFont font = new BitmapFont(new BitmapFont.BitmapFontData(), new Array<TextureRegion>(new TextureRegion[] { new TextureRegion() }), true);
		for (char c : "-0123456789.".toCharArray())
		{
			font.getData().setGlyph(c, new BitmapFont.Glyph());
		}
		BaseDrawable drawable = new BaseDrawable();
		Skin skin = new Skin();
		skin.add("default", new Label.LabelStyle(font, null));
		skin.add("default", new TextField.TextFieldStyle(font, null, drawable, drawable, drawable));
		skin.add("default-horizontal", new Slider.SliderStyle(drawable, drawable));
		skin.add("default", new TextButton.TextButtonStyle(drawable, drawable, drawable, font));
		skin.add("default", new CheckBox.CheckBoxStyle(drawable, drawable, font, null));
		skin.add("white", new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888))));

		new ClippedApp(false);
		DefinitionSceneSettings settings = new DefinitionSceneSettings(2f, -5f);
		settings.cutScaleX = 0.5f;
		settings.cameraX = 100f;
		Table dialog = new Table();
		// what SceneSettingsDialog builds for Scene > Settings
		settings.onCreateUI(dialog, skin, true);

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
}
