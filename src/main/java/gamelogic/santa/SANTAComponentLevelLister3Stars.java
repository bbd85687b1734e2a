/*
 * Lays out and draws a touchable grid of level buttons for the current scenario's world, with one
 * star animation and one level ID label per level. onLoadComponent must run first: it loads the
 * font, creates a VirtualActor and a star Spine animation for each level, and registers a
 * SantaTouchListener. Each draw then reads the stored result for each level to get a star count.
 * It draws the owner's polygon artwork per level, dimmed or full, then the star animations, then
 * the level IDs with a distance-field font shader. releaseHandles returns the animations to the
 * shared auxiliary pool.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.actors.VirtualActor;
import game.components.ComponentRenderablePolygon;
import game.components.TouchAreaComponent;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.EditorState;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionProjectLevel;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.managers.ShaderManager;
import app.render.RenderContext;
import app.spine.SpineAnimation;
import axl.stages.SimulationStage;
import axl.stages.StageManager;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.ArrayList;

public class SANTAComponentLevelLister3Stars extends TouchAreaComponent {
		
	String scenarioUUID = "";
	
	/**
	 * smoothing sets the width of the distance-field edge band, and the two scales size the label
	 * text.
	 */
	float 
	smoothing = 0.5f,
	scaleX = 1.0f,
	scaleY = 1.0f;
	
	Color color_initial = new Color(1f,1f,1f, 1);
	String fontName =  EditorState.defaultFont;

	////////////////////// transient ///////////////////
	transient BitmapFont cache;
	transient toxi.geom.Vec2D touch;
	/**
	 * Filled in the same order as the actors array, so index i of each refers to the same level.
	 */
	transient Array<SpineAnimation> spines;
	
	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void releaseHandles() {
		super.releaseHandles();
		cache = null;
		touch = null;
		
		for ( SpineAnimation item : spines ) {
			GameApp.instance.auxiliaryResource.releaseAnimation(item);
		}
		spines = null;
	}

	@Override
	public void act(float elapsed, TweenActor ownerActor, SimulationStage current) {
		super.act(elapsed, ownerActor, current);
	}
	
	@Override
	public void onDependencyChanged() {		
		super.onDependencyChanged();
		updateBounds();
	}

	void updateBounds() {
	}
	
	@Override
	public void draw(RenderContext _context, float elapsed, ShapeRenderer sr, SpriteBatch batch, Camera camera) {		
		
		super.draw(_context, elapsed, sr, batch, camera);
		
		// The font is only set by onLoadComponent, so before loading only the base drawing
		// happens.
		if ( cache == null ) {
			return;
		}
		
		GameApp.endBatchAndFlush(_context, batch);
		
		int counter =  0;
		// Holds the index of the last actor seen so far that has at least one star. Starting at -1
		// makes the checkLimit argument 0 while no earlier level has stars.
		int levelMaxOpenStarCount = -1;
		for ( TweenActor a : getActorsArray() ) {
			VirtualActor actor = (VirtualActor) a;	
			
			final String scenarioKey = SANTA.buildLevelKey( StageManager.getCurrentScenario().getContextWorld(), actor.getLevel() );
			// The count is kept on the actor and reused below to pick the star animation.
			actor.count = SantaHudStage.getStarCount( ProjectManager.currentProject.getLogic().getLogic().getInt(scenarioKey));
			
			// remember the last level that already has stars
			if ( actor.count > 0 ) {
				levelMaxOpenStarCount  = counter; 
			}
			
			for ( DefinitionComponent component : this.getOwner().saveData.mComponents ) {
				if ( component instanceof ComponentRenderablePolygon ) {
					// The argument covers only actors already visited in this loop. For counts 3,
					// 1, 0, 0, actors 2 and 3 are both checked against 2. A true result draws the
					// level grey at half alpha.
					if ( actor.checkLimit( levelMaxOpenStarCount + 1 ) ) {
						_context.setColor(0.3f, 0.3f, 0.3f, 0.5f);			
					} else {
						_context.setColor(1f, 1f, 1f, 1.0f);
					}
					
					// The owner's own polygon components serve as shared artwork, drawn at each
					// level actor's position and scale.
					component.draw(a.getX(), a.getY(), 0, 0, a.getScaleX(), a.getScaleY(), _context, elapsed, sr, batch, camera );
				}
			}
			
			counter++;
		}
		GameApp.endBatchAndFlushAfter(_context, batch);
		
		counter = 0;
		// Relies on spines and the actors array having the same length and order.
		for ( SpineAnimation item : spines ) {
			item.setRelativeScale(.09f, .09f);
			
			TweenActor a = getActorsArray().get(counter);
				VirtualActor actor = (VirtualActor) a;	
				
				final String scenarioKey = SANTA.buildLevelKey( StageManager.getCurrentScenario().getContextWorld(), actor.getLevel() );
				ProjectManager.currentProject.getLogic().getLogic().getInt(scenarioKey);
				
				// A count outside 0 to 3 leaves the previous animation playing. setAnimation is
				// called again every frame with looping on.
				if ( actor.count == 3 ) {
					item.animationState.setAnimation(0, "3 gwiazdki", true );
				} 
				if ( actor.count == 2 ) {
					item.animationState.setAnimation(0, "2 gwiazdki", true );
				} 
				if ( actor.count== 1 ) {
					item.animationState.setAnimation(0, "1 gwiazdka", true );
				}
				if ( actor.count == 0 ) {
					item.animationState.setAnimation(0, "wduszone", true );
				}
				
				item.update(Gdx.graphics.getDeltaTime());							
				
			
			PolygonSpriteBatch batchS = GameApp.instance.polygonBatch;
			SkeletonRenderer renderer = GameApp.instance.skeletonRenderer;
			
			// Each animation gets its own begin and end on the shared polygon batch.
			batchS.begin();
			renderer.draw(batchS, item.skeleton);
			batchS.end();
			
			counter++;
		}
		
		cache.getData().setScale(scaleX, scaleY);
		GameApp.beginBatchAndFlush(_context, batch);
		
		batch.setShader( ShaderManager.distanceFieldShader);
		// Smoothing 0.5 gives delta2 0.25, so the shader thresholds become 0.25 and 0.75. Values
		// outside 0 to 1 are clamped first.
		final float delta2 = MathUtils.clamp(smoothing, 0, 1) * 0.5f;
		ShaderManager.distanceFieldShader.setUniformf("u_lower", 0.5f - delta2);
		ShaderManager.distanceFieldShader.setUniformf("u_upper", 0.5f + delta2);
		
		cache.setColor(color_initial);
		for ( TweenActor a : getActorsArray() ) {
			VirtualActor actor = (VirtualActor) a;			
			final float textWidth = new GlyphLayout(cache, actor.getLevel().levelID).width;
			final float textHeight = new GlyphLayout(cache, actor.getLevel().levelID).height;		
			
			// The text is centred horizontally on the actor, shifted by padX and padY, and raised
			// by half its height.
			cache.draw(batch, actor.getLevel().levelID, actor.getX() - (textWidth / 2.0f) + padX, actor.getY() + padY + textHeight / 2.0f );	
		}	
		
		// Resets the shader before ending the batch begun above, so later drawing uses the default
		// shader.
		batch.setShader(null);
	    batch.end();
	}
	
	@Override
	public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor actor) {
		super.onCreateComponentUI(table, skin, actor);
	
		new LabeledDivider("Text settings", table, skin );		
		new FontNameField(this, table, skin );
		new ScaleXSlider(this, table, skin, "Scale X" );
		new ScaleYSlider(this, table, skin, "Scale Y" );
		new SmoothingSlider(this, table, skin, "Smoothing" );
		new ColorField(this, table, skin);			

		
		new LabeledDivider("Scenario Switcher", table, skin );		
		new LevelListerScenarioProperty(this, table, skin );
	}
	
	
	@Override
	public boolean onLoadComponent(EditorActor parent, SimulationStage current, boolean isEditor, ExplosionSaveable _mapExplosion, _BrushItem item, Savefile placementDefinition ) {		
		if ( !super.onLoadComponent(parent, current, isEditor, _mapExplosion, item, placementDefinition) ) {
			return false;
		}
		
		cache = GameApp.instance.assets.loadFont(fontName);
		
		spines = new Array<SpineAnimation>();
		
		touch = new toxi.geom.Vec2D();

		// integer division, as in the level grid layout
		float cellSize = 800 / cols; 
		
		if ( StageManager.getCurrentScenario() != null ) {
			
			if ( StageManager.getCurrentScenario().getContextWorld() != null ) {
				if ( spines == null ) {
					spines = new Array<SpineAnimation>();	
				}						
				
				int indexSize = 0;
				int indexCol = 0;			
				float offsetY = 0;
				float offsetX =  0;
				
				// Levels fill rows of cols cells, each offset by cellSize. After cols entries, the
				// next row starts back at the left edge, 180 units lower. With cols 4, the fifth
				// level lands at offsetX 0, offsetY -180.
				for ( DefinitionProjectLevel projectLevel : StageManager.getCurrentScenario().getContextWorld().levels ) {
					final float tx = getOwner().saveData.mComponentMain.transform.x + offsetX - cellSize / 2.0f;
					final float ty = getOwner().saveData.mComponentMain.transform.y + offsetY;

					// Each level gets its own actor built from the loader's copy of the level
					// definition.
					VirtualActor actor = onRequestActor( GameApp.instance.loader.copy(projectLevel), current );
					// The actor starts with an empty component list before loadComponents runs.
					actor.saveData.mComponents = new ArrayList<DefinitionComponent>();							
					
					actor.saveData.mComponentMain.transform.x = tx;
					actor.saveData.mComponentMain.transform.y = ty;
					
					// The star animation sits 20 units below the level's cell point.
					final SpineAnimation portal = GameApp.instance.auxiliaryResource.obtainAnimation("bondi-gwiazdki_male", false);
					portal.setPosition(tx, ty - 20 );
					spines.add(portal);
					
					// The limit is the level's position in the world's list, the same index the
					// draw loop counts with.
					actor.limit = indexSize;
					// The touch rectangle is centred on the actor.
					actor.setBounds(new toxi.geom.Rect(
						-touchwidth / 2.0f, 
						-touchheight / 2.0f, 
						touchwidth, 
						touchheight), false);
					
					// Components are loaded before the actor is attached, listed and announced to
					// the stage.
					actor.saveData.loadComponents(actor, current, true, null, null);	
					actor.attachToStage(current);							
					getActorsArray().add(actor);
					
					current.onActorAdded(actor);
					
					offsetX +=  cellSize;
					
					indexCol++;
					if ( indexCol >= cols ) {
						indexCol = 0;
						offsetX = 0;
						offsetY -= 180;
					}
					
					++indexSize;
				}
			}
		}

		// Every successful load adds another listener to the stage.
		current.addListener( new SantaTouchListener(this) );
		
		return true;
	}

	/**
	 * Factory for level actors, which a subclass can override to supply its own VirtualActor type.
	 */
	public VirtualActor onRequestActor(DefinitionProjectLevel def, SimulationStage master ) {
		return new VirtualActor(def, master);
	}
	
	
}
