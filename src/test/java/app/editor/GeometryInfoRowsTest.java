package app.editor;

import static org.junit.jupiter.api.Assertions.assertEquals;

import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GeometryInfoRowsTest
{
	@BeforeAll
	static void startHeadless()
	{
		new HeadlessApplication(new ApplicationAdapter() {});
	}

	@Test
	void infoRowsShowWhatTheirLabelsAskForAndFollowEdits()
	{
		// A font without glyphs is enough to lay labels out; nothing is drawn.
		BitmapFont.BitmapFontData fontData = new BitmapFont.BitmapFontData();
		Skin skin = new Skin();
		skin.add("default", new Label.LabelStyle(new BitmapFont(fontData, new TextureRegion(), false), Color.WHITE));
		Table table = new Table(skin);

		// An L shape: concave, perimeter 16, positive shoelace area.
		OutlinePolygon outline = new OutlinePolygon(new float[] { 0, 0, 4, 0, 4, 2, 2, 2, 2, 4, 0, 4 });
		ConvexRow convex = new ConvexRow(null, "isConvex", table, skin, outline);
		ClockwiseRow clockwise = new ClockwiseRow(null, "isClockwise", table, skin, outline);
		CircumferenceRow circumference = new CircumferenceRow(null, "Circumference", table, skin, outline);

		assertEquals("false", convex.valueLabel.getText().toString());
		assertEquals("true", clockwise.valueLabel.getText().toString());
		assertEquals("16.0", circumference.valueLabel.getText().toString());

		// Reversing the vertex order flips the winding; the row shows it on its next refresh.
		outline.b();
		clockwise.valueLabel.act(0.2f);
		assertEquals("false", clockwise.valueLabel.getText().toString());
	}
}
