/*
 * Turns the project's world list into a grid of touchable tiles centred on the owner, and draws
 * each world's name over its tile with a distance-field font. setComponentIsDirty() rebuilds the
 * grid: it removes the previous tile actors and creates one actor per world, giving each a
 * rectangle geometry and a polygon renderable using that world's material. It then puts the actors
 * on the stage and registers a new stage touch listener. onLoadComponent() loads the font and
 * triggers that rebuild, and draw() reads the same tile list to place the labels.
 */
package game.components;

import app.editor.EditorState;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionProjectWorldItem;
import app.editor.io.DefinitionPsh;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ClippedApp;
import app.core.ProjectManager;
import app.render.RenderContext;
import axl.managers.ShaderManager;
import axl.stages.SimulationStage;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentWorldListerText extends TouchAreaComponent{
	
	/**
	 * Set through the scenario editor row.
	 */
	public String scenarioUUID="";
	
	/**
	 * Clamped to [0, 1] in draw() and turned into the shader's edge band.
	 */
	public float smoothing=0.5f;
	
	
	public float scaleX =1, scaleY=1;
	
	public Color color_initial = new Color(1,1,1,1);
	
	
	
	/**
	 * Font loaded from fontName in onLoadComponent(); while it is null, no labels are drawn.
	 */
	public transient BitmapFont cache;
	
	
	public String fontName=EditorState.defaultFont;
	transient toxi.geom.Vec2D touch = new toxi.geom.Vec2D();
	transient WorldListerTouchListener touchListener;
	
	public float fontOffsetX=0;
	public float fontOffsetY=0;
	
	@Override
	public void act(float delta, TweenActor thisActor, SimulationStage parentStage) {
		
		super.act(delta, thisActor, parentStage);

		
		
		
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void draw(RenderContext renderContext, float scale,
			ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera) {
		
		super.draw(renderContext, scale, shapeRenderer, batch, camera);
		
		if (cache!=null) {
			
			// The scale is written into the font's data on every draw.
			cache.getData().setScale(scaleX, scaleY);
			
			ClippedApp.beginBatchAndFlush(renderContext, batch);
			
			// distance field font shader
			batch.setShader(ShaderManager.distanceFieldShader);
			// Example: smoothing 0.5 gives s = 0.25, so the lower and upper edges become 0.25 and
			// 0.75; a smoothing of 0 collapses both to 0.5.
			float s = MathUtils.clamp(smoothing, 0, 1) * 0.5f;
			ShaderManager.distanceFieldShader.setUniformf("u_lower", 0.5f  - s);
			ShaderManager.distanceFieldShader.setUniformf("u_upper", s + 0.5f);
			
			
			cache.setColor(color_initial);
			
			// Each tile actor is cast to VirtualWorldItemActor to read its world name. Subtracting
			// half the width centres the text horizontally, and adding half the height lifts it so
			// it straddles the actor's y.
			for (TweenActor actor: actorsArray) {
				float width = new GlyphLayout(cache, ((VirtualWorldItemActor) actor).getItem().worldName).width;
				float height = new GlyphLayout(cache, ((VirtualWorldItemActor) actor).getItem().worldName).height;
				cache.draw(batch, ((VirtualWorldItemActor) actor).getItem().worldName, fontOffsetX + actor.getX() -(width/2f) , actor.getY() + fontOffsetY + height/2f);
			}
			
			// The default shader is restored so later batch draws are not rendered as
			// distance-field text.
			batch.setShader(null);
			
		}
		
	}

	@Override
	public void drawComponentDebug(SimulationStage stage,
			ShapeRenderer shapeRenderer, Color fontColor, float zoom) {
		
		super.drawComponentDebug(stage, shapeRenderer, fontColor, zoom);
		
		
	}

	@Override
	public void onCreateComponentUI(EditorTable tb, Skin skin, EditorActor actor) {
		
		super.onCreateComponentUI(tb, skin, actor);

		new LabeledDivider("Text settings", tb, skin);
		new FontNameEditor(this, tb, skin);
		new FontOffsetXEditor(this, tb, skin, "fontOffsetX");
		new FontOffsetYEditor(this, tb, skin, "fontOffsetY");

		new ScaleXEditor(this, tb, skin, "Scale X");
		new ScaleYEditor(this, tb, skin, "Scale Y");

		new SmoothingEditor(this, tb, skin, "Smoothing");
		new ColorInitialEditor(this, tb, skin);





		new LabeledDivider("Scenario Switcher", tb, skin);


		new ScenarioEditor(this, tb, skin);


		

	

	
	}

	@Override
	public void onDependencyChanged() {
		super.onDependencyChanged();
		
		updateBounds();
		
	}

	@Override
	public boolean onLoadComponent(EditorActor thisEditorActor,
			SimulationStage parentStage, boolean forceLoad,
			ExplosionSaveable globalProperties, _BrushItem savefileItem,
			Savefile savefile) {

		if (!super.onLoadComponent(thisEditorActor, parentStage, forceLoad, globalProperties, savefileItem, savefile)) {
			return false;
		}

		// Font changes take effect only when the component loads again.
		this.cache = ClippedApp.instance.assets.loadFont(fontName);

		// Builds the tile grid right after the font is ready.
		this.setComponentIsDirty();
		
		return true;
	}
	@Override
	public void releaseHandles() {
		super.releaseHandles();
		cache=null;
		touch=null;
	}

	@Override
	public void setComponentIsDirty() {
		
		super.setComponentIsDirty();
		
		
		// Previous tiles are taken off the stage before the array is cleared, so rebuilding does
		// not leave stale actors behind.
		for (TweenActor act : actorsArray) {
			act.remove();
		}
		actorsArray.clear();
		
			
		// A zero column count is raised to 1, which keeps the row-height division from having a
		// zero divisor.
		if (this.cols ==0) {
			this.cols = 1;
		}



		float finalwidth, finalheight;

		// This is the distance between the first and last column centres, and half of it shifts
		// the grid so it is centred on the owner. Example: 3 columns, width 100, padX 10 gives
		// 220, so tiles sit at -110, 0 and +110.
		finalwidth = (((cols-1)*(this.touchwidth+padX)));
		
		if (cols ==1 ) { //center if 1
			finalwidth = 0;
		}


		float TOTAL_NUMBER_WORLDS_AVAIABLE = ProjectManager.getCurrentProject().mWorlds.size();

		// Example: 6 worlds in 3 columns with height 50 and padY 10 gives 120, so the first row
		// sits 60 above the owner and the next row 60 below that.
		float footprintHeight = ProjectManager.getCurrentProject().mWorlds.size() / cols * (this.touchheight+padY);
		finalheight = footprintHeight;
		
		int coli =0;
		float offsx=0;
		float offsy=0;
		
		for (DefinitionProjectWorldItem world : ProjectManager.getCurrentProject().mWorlds) {
			
			float xfinal = getOwner().saveData.mComponentMain.transform.x+ offsx - (0.5f*finalwidth) ;
			float yfinal  = getOwner().saveData.mComponentMain.transform.y + offsy + (0.5f*finalheight);
			
			// Each tile works on a shallow copy of its world entry, so the tile actor gets its own
			// item object.
			VirtualWorldItemActor virtualActors = new VirtualWorldItemActor(ClippedApp.instance.loader.copyShallow(world), getOwner().getStage());

			float[] vertices = GeometryUtils2.rectangleCorners(this.touchwidth, this.touchheight);
			ComponentGeometry polyasset = new ComponentGeometry(vertices);
			
			///polygon renderable
			
			DefinitionPsh proceduralShape = new DefinitionPsh("sampler.square.4", 1);
			ComponentRenderablePolygon polygonComponent = new ComponentRenderablePolygon(proceduralShape);
			polygonComponent.mDefinitionRenderOptionsAttachment.setMaterialUUID(world.material.getMaterial());
			polygonComponent.mDefinitionRenderOptionsAttachment.blendingEnabled=true;

			virtualActors.saveData.mComponentMain.transform.x = xfinal;
			virtualActors.saveData.mComponentMain.transform.y =  yfinal;

			// The bounds are centred on the actor's origin, matching the rectangle geometry built
			// for the tile.
			virtualActors.setBounds(new toxi.geom.Rect( - this.touchwidth /2f, -this.touchheight/2f, this.touchwidth, this.touchheight), false);

			virtualActors.saveData.addComponent(polyasset);
			virtualActors.saveData.addComponent(polygonComponent);
			virtualActors.saveData.loadComponents(virtualActors, getOwner().getStage(), true, null, null);

			actorsArray.add(virtualActors);
			getOwner().getStage().addActor(virtualActors);
			
			// Steps right by one tile plus padding; after the last column, x returns to the start
			// and y drops one row.
			offsx += this.touchwidth + padX;
			
			coli++;
			
			//no more cols
			if (coli >= cols) {
				
				offsx=0;
				coli=0;
				offsy -= this.touchheight + padY;
			}
			
		}
		// The old listener is removed before the new one is added, so repeated rebuilds leave a
		// single touch listener on the stage.
		if (touchListener != null) {
			getOwner().getStage().removeListener(touchListener);
		}
		touchListener = new WorldListerTouchListener(this);
		getOwner().getStage().addListener(touchListener);
		
		
	}
	
	void updateBounds()
	{
		
		
	}
	
}
