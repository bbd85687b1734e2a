package app.editor.io;

import static org.junit.jupiter.api.Assertions.assertEquals;

import app.core.ClippedApp;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Array;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PhysicsMaterialPanelTest
{
	static HeadlessApplication application;

	@BeforeAll
	static void startHeadless()
	{
		application = new HeadlessApplication(new ApplicationAdapter()
		{
		});
	}

	@AfterAll
	static void stopHeadless()
	{
		application.exit();
	}

	@Test
	void panelRowsShowTheMaterialsValues()
	{
		// A font and styles without textures are enough to build the rows with no GL context.
		BitmapFont font = new BitmapFont(new BitmapFont.BitmapFontData(), new Array<TextureRegion>(new TextureRegion[] { new TextureRegion() }), true);
		for (char c : "0123456789.".toCharArray())
		{
			font.getData().setGlyph(c, new BitmapFont.Glyph());
		}
		BaseDrawable drawable = new BaseDrawable();
		Skin skin = new Skin();
		skin.add("default", new Label.LabelStyle(font, null));
		skin.add("default", new TextField.TextFieldStyle(font, null, drawable, drawable, drawable));
		skin.add("default-horizontal", new Slider.SliderStyle(drawable, drawable));

		new ClippedApp(false);
		Table panel = new Table();
		new DefinitionMaterialPhysics(0.5f, 0.3f, 0.1f).onCreateUI(panel, skin, true);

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
}
