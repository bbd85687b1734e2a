/*
 * Lays out one clickable virtual actor per level of the current scenario's world in a grid and
 * draws each level's ID on it with a distance-field font. onLoadComponent loads the font, clones
 * each level, places an actor for it relative to the owner's transform, loads its components and
 * adds it to the inherited actorsArray and to the stage, then registers a
 * LevelListerTouchListener. draw runs after loading: it sets the font scale and shader uniforms
 * from this component's settings and writes each level ID centred on its actor. The editor UI adds
 * text and scenario-switch fields on top of the inherited touch-area fields.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.actors.VirtualActor;
import app.core.ClippedApp;
import app.editor.EditorTable;
import app.editor.EditorState;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.render.RenderContext;
import axl.managers.ShaderManager;
import axl.stages.SimulationStage;
import axl.stages.StageManager;
import toxi.geom.Rect;
import toxi.geom.Vec2D;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentLevelLister  extends TouchAreaComponent {
	private SimulationStage pSimulation;
	public String scenarioUUID="";
	
	public String fontName;
	public transient BitmapFont cache;
	public Color color_initial = new Color(1, 1, 1, 1);
	
	public float smoothing = 0.5f;
	public float scaleX=1f,scaleY=1f;
	
	transient Vec2D touch = new Vec2D();
	
	/**
	 * Starts with the editor's default font; fontName is read again at load time.
	 */
	public ComponentLevelLister(){
		this.fontName = EditorState.defaultFont;
	}
	
	@Override
	public void act(float delta, TweenActor actor,SimulationStage stage) {
		super.act(delta, actor,stage);
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void draw(RenderContext currentRenderContext,float delta, ShapeRenderer sr, SpriteBatch batch, Camera camera) {
		super.draw(currentRenderContext,delta, sr, batch, camera);
		
		
		if(cache!=null){
		
			// Scale is applied on every draw from the current fields, so editor changes take
			// effect on the next frame.
			cache.getData().setScale(scaleX,scaleY);
			ClippedApp.beginBatchAndFlush(currentRenderContext,batch);

			batch.setShader(ShaderManager.distanceFieldShader);
			// Smoothing is clamped to 0..1 and widens a band around 0.5; the default 0.5 gives
			// u_lower 0.25 and u_upper 0.75, and 0 gives 0.5 for both.
			float smoothing = MathUtils.clamp(this.smoothing, 0, 1);
			float lower = 0.5f - smoothing * 0.5f;
			float upper = 0.5f + smoothing * 0.5f;

			ShaderManager.distanceFieldShader.setUniformf("u_lower", lower);
			ShaderManager.distanceFieldShader.setUniformf("u_upper", upper);
			cache.setColor(color_initial);

			for(TweenActor childActor : this.actorsArray){
				// Every entry in actorsArray is cast to VirtualActor, which holds for the actors
				// created by onRequestActor in onLoadComponent.
				VirtualActor levelActor = (VirtualActor)childActor;
				float width = new GlyphLayout(cache, levelActor.getLevel().levelID).width;
				float height = new GlyphLayout(cache, levelActor.getLevel().levelID).height;
				// The text is shifted left by half its width and up by half its height so it sits
				// centred on the actor, because BitmapFont draws down from the given y.
				cache.draw(batch, levelActor.getLevel().levelID, levelActor.getX()-width/2, levelActor.getY()+height/2);
			}
			
			// Restores the batch's default shader so later drawing is not affected.
			batch.setShader(null);

		}
		
	}

	@Override
	public void onCreateComponentUI(EditorTable context, Skin skin, EditorActor owner) {
		super.onCreateComponentUI(context, skin, owner);
		
		LabeledDivider divTex = new LabeledDivider("Text settings",context,skin);
		
		FontNameField fontNameField = new FontNameField(this,context,skin);
		

		ScaleXField tScaleX = new ScaleXField(this,context,skin,"Scale X");
		ScaleYField tScaleY = new ScaleYField(this,context,skin,"Scale Y");
		
		SmoothingField smoothing = new SmoothingField(this,context,skin,"Smoothing");
		
		
		ColorField colorField = new ColorField(this,context,skin);
		
		

		LabeledDivider div = new LabeledDivider("Scenario Switcher",context,skin);
			
		ScenarioTargetField switcher = new ScenarioTargetField(this,context,skin);
		
		
	
		
	}
	
	@Override
	public void onDependencyChanged() {
		super.onDependencyChanged();
		
		// updateBounds is empty, so only the superclass reacts to dependency changes here.
		updateBounds();
	}

	void updateBounds(){
	}
	

	
	@Override
	public boolean onLoadComponent(EditorActor owner, SimulationStage stage, boolean isEditor,ExplosionSaveable props, _BrushItem prefab,Savefile dElement) {
		if(!super.onLoadComponent(owner,stage, isEditor, props, prefab, dElement)){
			return false;
		}
		
		cache = ClippedApp.instance.assets.loadFont(fontName);
		
		// The grid spans 800 units; wstep uses integer division before the float conversion, so
		// cols 3 gives 266, not 266.67, and cols 0 throws an ArithmeticException.
		int cols_width = 800;
		float wstep = cols_width/cols;
		
		
		
		float stepx =0, stepy = 0;
		
		int col = 0;
		
			
		// With no scenario or world, no level actors are created, but the touch listener is still
		// added and the load still succeeds.
		if(StageManager.getCurrentScenario() != null)
			if(StageManager.getCurrentScenario().getContextWorld() != null)
			{
				for(DefinitionProjectLevel level : StageManager.getCurrentScenario().getContextWorld().levels){

					// With cols 2 (wstep 400), the first level is at owner x − 200, the second at
					// owner x + 200, and the third wraps back to owner x − 200 at owner y − 180.
					float x = getOwner().saveData.mComponentMain.transform.x + stepx - wstep/2;
					float y = getOwner().saveData.mComponentMain.transform.y + stepy;
	
					// Each actor gets its own shallow copy of the level instead of sharing the
					// scenario's object.
					DefinitionProjectLevel levelClone = ClippedApp.instance.loader.copyShallow(level);
					
					VirtualActor actor = onRequestActor(levelClone, stage);
					
					actor.saveData.mComponentMain.transform.x = x;
					actor.saveData.mComponentMain.transform.y = y;
					
					// The touch bounds are centred on the actor's origin and use the inherited
					// touch width and height.
					actor.setBounds(new Rect(-touchwidth/2f, -touchheight/2f, touchwidth, touchheight),false);
					
					// The actor's components are loaded with the editor flag set to true.
					actor.saveData.loadComponents(actor, stage, true,null,null);
					
					actorsArray.add(actor);
					stage.addActor(actor);
					
					stepx += wstep;
					
					col++;
					if(col>=cols){
						stepx = 0;
						col = 0;
						stepy -= 180;
					}
				}
			}
		
		stage.addListener(new LevelListerTouchListener(this));
		
		
		return true;
	}
	
	//zwirtualizowany actor...
	public VirtualActor onRequestActor(DefinitionProjectLevel level, SimulationStage stage){
		return new VirtualActor(level,stage);
	}
	
	@Override
	public void releaseHandles() {
		super.releaseHandles();
	
		// Dropping the font and touch vector after the base release leaves draw with nothing to
		// render.
		cache = null;
		touch = null;
	}
	
}
