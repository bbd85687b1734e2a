/*
 * Draws a text string on its owning actor with distance-field fonts, plus an optional shadow pass
 * underneath. Loading, or setText with markDirty, raises privateDirty. The next act call then
 * reloads the fonts, applies scale, measures the current string and resizes the owner's bounds
 * around it, centred on the owner. draw relies on those cached fonts and measurements, so nothing
 * is drawn until act has run once after load. onCreateComponentUI builds the editor rows for the
 * text, font, scale, smoothing, color and shadow settings.
 */
package game.components;

import app.core.ClippedApp;
import app.editor.EditorTable;
import app.editor.EditorState;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionString;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.render.RenderContext;
import axl.managers.ShaderManager;
import axl.stages.SimulationStage;
import toxi.geom.Rect;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class Component_Text extends DefinitionComponent
{
	public DefinitionString s;

	//used to render the string
	public transient BitmapFont cacheBase;
	/**
	 * Shadow font, loaded only when shad_enable is set at recache time; draw skips the shadow pass
	 * while it is null.
	 */
	public transient BitmapFont cacheShadow;

	//values
	public float smoothing = 0.5f;
	public float scaleX = 1;
	public float scaleY = 1;
	public Color color_initial = new Color(1, 1, 1, 1);
	public String fontName = EditorState.defaultFont;

	//cache base string measurements
	private transient float cacheBoundsWidth = 1, cacheBoundsHeight = 1;
	private transient float cacheShadowBW = 1, cacheShadowBH = 1;

	//shadow specific values / optional
	boolean shad_enable = false;
	public float shad_smoothing = 0.5f;
	public float shad_scaleX = 1;
	public float shad_scaleY = 1;
	public Color shad_color_initial = new Color(1, 1, 1, 1);


	public Component_Text()
	{
		super();
		//empty
	}

	/**
	 * Raised by loading or setText; the next act call consumes it and recaches fonts and bounds,
	 * so several changes within one frame cost one reload.
	 */
	transient boolean privateDirty = false;
	@Override
	public void act(float delta, TweenActor actor, SimulationStage stage)
	{
		super.act(delta, actor, stage);

		//check for state changes
		if ( privateDirty && s != null)
		{
			//re cache fonts
			cacheBase = ClippedApp.instance.assets.loadFont(fontName);
			cacheBase.getData().setScale(scaleX, scaleY);

			//localize string measurements
			cacheBoundsWidth = new GlyphLayout(cacheBase, s.getCurrentValue()).width;
			cacheBoundsHeight = new GlyphLayout(cacheBase, s.getCurrentValue()).height;

			//set bounds of the owner actor
			getOwner().setBounds( new Rect(-cacheBoundsWidth / 2, -cacheBoundsHeight / 2
					, cacheBoundsWidth, cacheBoundsHeight), false );

			// With the shadow on, its measurements overwrite the bounds set just above, so the
			// owner's bounds follow the shadow scale.
			if ( shad_enable )
			{
				cacheShadow = ClippedApp.instance.assets.loadFont(fontName);
				cacheShadow.getData().setScale(shad_scaleX, shad_scaleY);
				cacheShadowBW = new GlyphLayout(cacheShadow, s.getCurrentValue()).width;
				cacheShadowBH = new GlyphLayout(cacheShadow, s.getCurrentValue()).height;
				getOwner().setBounds( new Rect(-cacheShadowBW / 2, -cacheShadowBH / 2,
						cacheShadowBW, cacheShadowBH), false);
			}

			//clear dirty
			privateDirty = false;
		}
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements()
	{
		return null;
	}

	@Override
	public void draw(RenderContext context, float parentAlpha, ShapeRenderer srenderer,
					 SpriteBatch renderer, Camera renderCamera)
	{
		//must have a font to draw
		if ( cacheBase != null)
		{
			//start render
			ClippedApp.beginBatchAndFlush(context, renderer);

			//render shadow
			if ( this.shad_enable && cacheShadow != null)
			{
				renderer.setShader( ShaderManager.distanceFieldShader );
				// Smoothing is clamped to 0..1 and halved, so the shader's lower and upper
				// thresholds sit symmetric around 0.5. For example, shad_smoothing 0.5 gives 0.25,
				// a band from 0.25 to 0.75, and 3 clamps to a band from 0 to 1.
				float smoothing2 = MathUtils.clamp(shad_smoothing, 0, 1) * 0.5f;
				ShaderManager.distanceFieldShader.setUniformf(
						"u_lower", (0.5f - smoothing2));
				ShaderManager.distanceFieldShader.setUniformf(
						"u_upper", (0.5f + smoothing2));

				cacheShadow.setColor( shad_color_initial);
				// Scale is set again before each draw, so scale edits show at once, while the
				// centring measurements stay as they were at the last recache.
				cacheShadow.getData().setScale(shad_scaleX, shad_scaleY);

				// Subtracting half the cached width from the owner's x centres the shadow
				// horizontally. Adding half the height to y puts the text's top above the owner's
				// y, since BitmapFont draws downward from the given y.
				cacheShadow.draw(renderer, s.getCurrentValue(), -cacheShadowBW / 2 + getOwner().getX(),
						getOwner().getY() + cacheShadowBH / 2);

				renderer.setShader( null );
			}

			//render string
			{
				//set shader values
				renderer.setShader( ShaderManager.distanceFieldShader );
				float smoothing = MathUtils.clamp(this.smoothing, 0, 1) * 0.5f;
				ShaderManager.distanceFieldShader.setUniformf(
						"u_lower", (0.5f - smoothing));
				ShaderManager.distanceFieldShader.setUniformf(
						"u_upper", (0.5f + smoothing));

				//write string
				cacheBase.setColor(color_initial);
				cacheBase.getData().setScale(scaleX, scaleY);
				cacheBase.draw(renderer, s.getCurrentValue(), -cacheBoundsWidth / 2 + getOwner().getX(),
						getOwner().getY() + cacheBoundsHeight / 2);

				renderer.setShader( null );
			}
		}
	}



	@Override
	public void onCreateComponentUI(EditorTable context, Skin uiskin, EditorActor interfaceInput)
	{
		new FontNameEditor2(this, context, uiskin);
		new ScaleXEditor2(this, context, uiskin, "Scale X");
		new ScaleYEditor2(this, context, uiskin, "Scale Y");
		s.onCreateUI(context, uiskin, false); //text input
		new SmoothingEditor2(this, context, uiskin, "Smoothing");
		new InitialColorEditor(this, context, uiskin);
		new LabeledDivider("Shadow", context, uiskin);
		new ShadowEnableEditor(this, context, uiskin, "use shadow");

		new ShadowScaleXEditor(this, context, uiskin, "shad_scaleX");
		new ShadowScaleYEditor(this, context, uiskin, "shad_scaleY");
		new ShadowSmoothingEditor(this, context, uiskin, "shad_smoothing");
		new ShadowInitialColorEditor(this, context, uiskin);
	}


	@Override
	public boolean onLoadComponent(EditorActor actor, SimulationStage stage,
			boolean loadShit, ExplosionSaveable saveable, _BrushItem itemX, Savefile loader)
	{
		super.onLoadComponent(actor, stage, loadShit, saveable, itemX, loader);

		if ( s == null )//does not have any text to write
			s = new DefinitionString("Text");

		//set dirty
		privateDirty = true; //will re cache fonts
		// Always reports success; fonts are not loaded here but deferred to the next act through
		// the dirty flag.
		return true;
	}

	@Override
	public void onPostLoadAllComponents(ExplosionSaveable saveable,
			SimulationStage stage)
	{
		super.onPostLoadAllComponents(saveable, stage);
		//empty
	}


	@Override
	public void releaseHandles()
	{
		super.releaseHandles();
		// With the font references dropped, draw skips rendering; privateDirty is not raised here,
		// so fonts return only after a load or a setText with markDirty.
		cacheBase = null;
		cacheShadow = null;
	}

	/**
	 * Changes the shown text. Pass markDirty true when fonts and bounds must be remeasured;
	 * otherwise draw keeps the old measurements and centres the new text by the old width.
	 */
	public void setText(String newText, boolean markDirty)
	{
		s.setCurrentValue(newText);
		if ( markDirty )
			privateDirty = true;
	}
}
