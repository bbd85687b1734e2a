/*
 * Turns each point of the actor's geometry into a collectible coin and draws an animated sprite
 * for every coin not yet collected. attachToStage reads the render, animation and physics
 * definitions from the saved data and creates one CoinBody per vertex pair. It then cuts the
 * material's region into a grid of cols by rows tiles to build a looping animation. onReset drops
 * the coins so the next attach builds new ones, and drawCustom advances each coin's own clock
 * while drawing it centered on its offset.
 */
package gamelogic.santa;

import app.actors.DefaultActor;
import game.components.ComponentGeometry;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.io.DefinitionAnimation;
import app.editor.io.DefinitionBodyPhysics;
import app.editor.io.DefinitionRender;
import app.editor.io.ExplosionSaveable;
import app.editor.io.VerticeType;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class SantaCoinActor extends DefaultActor {

	private transient TextureRegion[][] regionGrid;

	private transient TextureRegion[] frames;

	private transient Animation<TextureRegion> animation;

	private transient TextureAtlas.AtlasRegion atlasRegion;

	private transient ComponentGeometry geometry;

	public transient DefinitionRender renderDef;
	public transient DefinitionAnimation animationDef;
	public transient DefinitionBodyPhysics physicsDef;

	/**
	 * Null before attachToStage and after onReset; drawCustom tests this before anything else.
	 */
	CoinBody[] coins;

	public static boolean debugMode = false;

	public SantaCoinActor(final ExplosionSaveable definition) {
		super(definition);
	}

	@Override
	public final void onReset() {
		super.onReset();

		// Only the references are dropped; attachToStage creates a new set of coins.
		if (coins != null) {
			for (int j = 0; j < coins.length; j++) {
				coins[j].body = null;
			}
		}
		coins = null;
	}

	@Override
	public final void attachToStage(final SimulationStage s) {
		this.renderDef = (DefinitionRender) saveData
				.initializeProperty("DefinitionRender0",
						DefinitionRender.class);
		this.animationDef = (DefinitionAnimation) saveData.initializeProperty(
				"DefinitionAnimation0", DefinitionAnimation.class);
		this.physicsDef = (DefinitionBodyPhysics) saveData.initializeProperty(
				"DefinitionBodyPhysics0", DefinitionBodyPhysics.class);

		super.attachToStage(s);

		this.geometry = saveData
				.findComponent(ComponentGeometry.class);

		// one coin per vertex pair
		coins = new CoinBody[geometry.getVertices().length / 2];

		// Vertices are flat x, y pairs: an array of length 6 gives coins at (v[0], v[1]), (v[2],
		// v[3]) and (v[4], v[5]).
		for (int i = 0, j = 0; i < geometry.getVertices().length; i += 2, j++) {
			coins[j] = new CoinBody(this, this.physicsDef, s,
					geometry.getVertices()[i], geometry.getVertices()[i + 1]);
		}

		final int mCols = this.animationDef.cols;
		final int mRows = this.animationDef.rows;

		// build animation

		try {

			frames = new TextureRegion[mCols * mRows];
			atlasRegion = GameApp.instance.assets.getRegion(
					this.renderDef.getMaterial().getTexture().getFilename(),
					this.renderDef.getMaterial());
			// This constructor sets the packed size to the width and height passed, here the
			// original size of the atlas region.
			TextureAtlas.AtlasRegion region2 = new TextureAtlas.AtlasRegion(
					this.atlasRegion.getTexture(),
					this.atlasRegion.getRegionX(),
					this.atlasRegion.getRegionY(),
					atlasRegion.originalWidth, atlasRegion.originalHeight);
			// Example: a 512 by 256 region with 4 columns and 2 rows gives 128 by 128 tiles and 8
			// frames; more columns than pixels gives a tile size of 0 and ends setup before the
			// animation is built.
			int tileWidth = region2.packedWidth / mCols;
			int tileHeight = region2.packedHeight / mRows;

			if (tileWidth == 0 || tileHeight == 0) {
				if (ClippedApp.warnIfNotLoaded)
					StageEditor.instance
							.showMessage(
									"Coins", "There must be some regions in material and material must have tiles.");
				return;
			}

			// split indexes tiles as [row][column], so the loops below fill frames row by row:
			// frame index equals row * cols + column.
			this.regionGrid = region2.split(tileWidth, tileHeight);

			int index = 0;
			for (int i = 0; i < mRows; i++) {
				for (int j = 0; j < mCols; j++) {
					TextureRegion textureRegion = this.regionGrid[i][j];
					textureRegion.setRegion(textureRegion.getRegionX(),
							textureRegion.getRegionY(),
							textureRegion.getRegionWidth(),
							textureRegion.getRegionHeight());
					frames[index++] = textureRegion;
				}
			}

			if (this.animation != null) {
				this.animation = null;
			}
			// Frames last frameDuration each, and drawCustom asks for them in looping mode.
			this.animation = new Animation(this.animationDef.frameDuration,
					frames);

		} catch (Exception e) {
			// the animation stays unset
			Gdx.app.error("Coins", "Could not build the coin animation.", e);
		}

	}

	@Override
	public final void buildProperties(final Table table, final Skin skin) {
		super.buildProperties(table, skin);

		// size
		new CoinRadiusSlider(this, table, skin, "Coin Radius");
	}

	@Override
	public final void drawCustom(final RenderContext context,
			final float parentAlpha, final ShapeRenderer shapeBatch,
			final SpriteBatch spriteBatch, final PolygonSpriteBatch customBatch) {

		// geometry is read only after coins proves attachToStage has run; coins are drawn only for
		// POINTS geometry.
		if (coins == null || geometry.mType != VerticeType.POINTS)
			return;

		ClippedApp.beginBatchAndFlush(context, spriteBatch);
		spriteBatch.setColor(1, 1, 1, 1);

		if (this.animation != null) {

			// The batch's blend functions are saved here and restored after the loop, so the
			// render definition's blending does not carry over to later draws.
			final int srcFunc = spriteBatch.getBlendSrcFunc();
			final int destFunc = spriteBatch.getBlendDstFunc();

			spriteBatch.enableBlending();
			spriteBatch.setBlendFunction(this.renderDef.mBlendSrcFunc,
					this.renderDef.mBlendDstFunc);

			final float mScaleX = this.renderDef.mScaleX;
			final float mScaleY = this.renderDef.mScaleY;

			for (int i = 0; i < coins.length; i++) {

				CoinBody b = coins[i];
				if (b.collected)
					continue;

				// Each coin has its own clock in animTime, and it advances only while the coin is
				// drawn.
				final float time = Gdx.graphics.getDeltaTime();
				final Animation<TextureRegion> anim = this.animation;
				b.animTime += time;
				final TextureRegion aFrame = anim.getKeyFrame(b.animTime, true);
				if (aFrame != null) {
					float posX = this.renderDef.offsetX + this.getX() + b.x;
					float posY = this.renderDef.offsetY + this.getY() + b.y;

					// With origin (0, 0) the scale grows from the lower-left corner, so half the
					// scaled size is subtracted to center the sprite: w 64 at scale 0.5 shifts it
					// left by 16.
					spriteBatch.draw(aFrame, posX - this.animationDef.w * mScaleX / 2f, posY - this.animationDef.h * mScaleY / 2f, 0, 0, this.animationDef.w, this.animationDef.h, mScaleX, mScaleY, 0);
				}
			}

			spriteBatch.setBlendFunction(srcFunc, destFunc);
		}
	}

	@Override
	public final void dispose() {
		super.dispose();
	}

}
