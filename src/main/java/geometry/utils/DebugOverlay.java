/*
 * Static debug drawing helpers for the editor that draw through the shared GameApp sprite batch
 * and small font and the ClippedApp shape renderer. The two indicator methods call
 * ClippedApp.beginBatchAndFlush, draw the stage controller's marker texture rotated about an actor
 * with a text label, then restore the batch tint. drawLabelBackground alternates between batch and
 * shape renderer calls and finishes with an end call.
 */
package geometry.utils;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.io.DefinitionWind;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.Vector2;

public final class DebugOverlay {

	/**
	 * A convenient function for visualizing wind directions
	 * 
	 * @param editorActor
	 *            origin
	 */
	public static void drawWindIndicator(final DefinitionWind wind, final EditorActor editorActor) {
		if (wind == null)
			return;
		// The tint is copied because getColor returns the batch's own Color object, and the
		// setColor call below would otherwise change the saved value too.
		final Color oldColor = GameApp.instance.spriteBatch.getColor().cpy();
		ClippedApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);

		final Texture indicatorTexture = SimulationStage.getStageController().markerTexture;
		final float windAngle = wind.getGeneratorDirAngle();
		GameApp.instance.spriteBatch.setColor(1, 1, 1, 1);
		// This draws a 100x100 quad centred on the actor with its origin at the quad's middle
		// (50,50), scaled to half width. The marker therefore appears 50 wide and 100 tall and
		// turns by windAngle degrees about the actor's position.
		GameApp.instance.spriteBatch.draw(indicatorTexture, editorActor.getX() - 50, editorActor.getY() - 50, 50, 50,
				100, 100, 0.5f, 1, windAngle, 0, 0, indicatorTexture.getWidth(), indicatorTexture.getHeight(), false,
				false);

		GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, (int) windAngle + " degrees",
				editorActor.getX() + 80, editorActor.getY() + 125);
		// Strength is truncated to a whole percent, so 0.756 gives "strength75 %".
		GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch,
				"strength" + ((int) (wind.getStrengthPercentage() * 100)) + " %", editorActor.getX() + 80,
				editorActor.getY() + 145);

		GameApp.instance.spriteBatch.setColor(oldColor);

	}

	public static void drawText(final SpriteBatch batch, final String text, final float x, final float y) {
		GameApp.instance.smallFont.draw(batch, text, x, y);
	}

	public static void drawAngleIndicator(final Vector2 v, final EditorActor editorActor) {
		// A zero vector has no heading, so nothing is drawn for it.
		if (v.isZero())
			return;
		final Color oldColor = GameApp.instance.spriteBatch.getColor().cpy();
		ClippedApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);

		final Texture indicatorTexture = SimulationStage.getStageController().markerTexture;

		final float heading = GeometryUtils2.angleOf(v);
		GameApp.instance.spriteBatch.setColor(1, 1, 0, 1);
		GameApp.instance.spriteBatch.draw(indicatorTexture, editorActor.getX() - 50, editorActor.getY() - 50, 50, 50,
				100, 100, 0.5f, 1, heading, 0, 0, indicatorTexture.getWidth(), indicatorTexture.getHeight(), false,
				false);

		GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, (int) heading + " degrees",
				editorActor.getX() + 80, editorActor.getY() + 125);

		GameApp.instance.spriteBatch.setColor(oldColor);

	}

	/**
	 * This begins and ends its own Line batch on shapes, so the renderer must not already be
	 * between begin and end when this is called.
	 */
	public static void drawLine(final Vector2 left, final Vector2 right, final ShapeRenderer shapes) {
		shapes.begin(ShapeType.Line);
		shapes.setColor(1, 1, 1, 1);
		shapes.line(left, right);
		shapes.end();
	}

	/**
	 * @param text
	 *            the multi-line text
	 * @param x
	 *            left screen coord
	 * @param y
	 *            top screen coord
	 */
	public static void drawLabelBackground(String text, float x, float y) {
		ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
		float width = new GlyphLayout(GameApp.instance.smallFont, text).width;
		float height = new GlyphLayout(GameApp.instance.smallFont, text).height;
		ClippedApp.instance.shapeRenderer.begin(ShapeType.Filled);
		ClippedApp.instance.shapeRenderer.setColor(0, 0, 0, 0.4f);
		// This draws a translucent black box whose top is 5 above y and whose left is 5 left of x,
		// sized to the measured text; for a 20-high label at y=100 it spans y 85 to 105.
		ClippedApp.instance.shapeRenderer.rect(x - 5, 5 + y - height, 0, 0, width, height, 1, 1, 0);
		ClippedApp.instance.shapeRenderer.end();
		ClippedApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);

		GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, text, x, y);
		ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);

	}
}
