/*
 * Owns a destructible terrain layer. On load it creates a CutLayer of the configured width and
 * height, adds it to the stage's cutLayers so cut components can reach it by index, and
 * initializes it. Each frame, act drops the cells queued in pendingRemovals. draw fills every
 * polygon of every cell in the layer's material colour, optionally with an offset shadow copy
 * first and an outline afterwards. The editor shows the outline and shadow sub-settings only when
 * those options are on.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionRender;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.editor.terrain.CutLayer;
import axl.editor.terrain.CutOutline;
import axl.editor.terrain.TerrainCell;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

import java.util.List;

public class ComponentDestructible
extends DefinitionComponent 
{	
	public boolean display_shadow = false;

	public DefinitionRender mDefinitionRenderOptionsLayer = new DefinitionRender();
	
	public DefinitionRender mDefinitionRenderOptionsLayerOutline = new DefinitionRender();
	public boolean drawOutline = false;

	public Color mColorShadow = new Color(1, 1, 1, 1);
	
	public float layerWidth = 800;
	
	public float layerHeight = 1300;
	
	public float shadowOffsetX = 3;
	public float shadowOffsetY = 3;
	
	public boolean inverted;

	/**
	 * Not saved; rebuilt on each load and cleared in releaseHandles, and draw and act need it set.
	 */
	transient CutLayer mLayerDestructible;

	@Override public Array<Class<? extends DefinitionComponent>> checkRequirements ()
	{
		// Declares no dependencies by returning null instead of an array.
		return null;
	}

	@Override public boolean onLoadComponent (EditorActor actor, SimulationStage instance, boolean edit, ExplosionSaveable explosion, _BrushItem brush, Savefile file)
	{
		if(super.onLoadComponent(actor, instance, edit, explosion, brush, file))
		{
			mLayerDestructible = 
				new CutLayer(layerWidth, 
							 layerHeight, 
							 this, 
							 inverted);

			// Its position in cutLayers is the index that ComponentCut.mCutLayerID looks up.
			instance.cutLayers.add(mLayerDestructible);

			mLayerDestructible.initialize(instance, edit);
            
			return true;
		}
		return false;
	}	

	@Override public void draw (RenderContext r, float delta, ShapeRenderer sr, SpriteBatch sb, Camera camera)
	{		
		ClippedApp.endBatchAndFlush(r, sb);

		final CutLayer layer = mLayerDestructible;

		GameApp.endBatchAndFlush(r, ClippedApp.instance.spriteBatch);

        CutOutline cut;
		
		if (layer.owner.mDefinitionRenderOptionsLayer.mRenderEnabled)
		{
			final Color color = layer.owner.mDefinitionRenderOptionsLayer.getMaterialColor();
			final List<TerrainCell> allCells = layer.cells;

			int sizeCells = allCells.size();

			TerrainCell cell;
			for(int i = 0; i < sizeCells; i++)
			{
				cell = allCells.get(i);

				int polys = cell.polygons.size;

				if(polys > 0)
				{
					for (int j = 0; j < polys; j++) 
					{
						cut = cell.polygons.get(j);

						// The shadow is filled first, offset by shadowOffsetX and shadowOffsetY
						// (3, 3 by default), so the main fill drawn next covers all of it except
						// the offset edge; polygons flagged skipShadow get no shadow.
						if(layer.owner.display_shadow && !cut.skipShadow)
						{
							r.setColor(layer.owner.mColorShadow);
							r.fillPolygon(cut.vertices, layer.owner.shadowOffsetX, layer.owner.shadowOffsetY);
						}

						r.setColor(color);
						r.fillPolygon(cut.vertices, 0, 0);
					}
				}
			}			
		}
		
		ClippedApp.endBatchAndFlushAfter(r, sb);

		if(drawOutline)
		{
			delta = Gdx.graphics.getDeltaTime();

			final CutLayer layer1 = mLayerDestructible;
			layer1.renderOutline(camera);
		}
	}

	@Override public void act (float delta, TweenActor actor, SimulationStage stage)
	{
		super.act(delta, actor, stage);

		final CutLayer layer = mLayerDestructible;

		// Queued cells are removed from cells in one batch, then the queue is emptied so they are
		// not removed again next frame.
		if(layer.pendingRemovals.size() > 0)
		{
			layer.cells.removeAll(layer.pendingRemovals);
			layer.pendingRemovals.clear();
		}
	}

	@Override public void onCreateComponentUI (EditorTable context, Skin skin, EditorActor target)
	{
		new LabeledDivider("Layer settings", context, skin);

		new InvertedEditor(this, context, skin, "Inverted");
		new LayerWidthEditor(this, context, skin, "Width");
		new LayerHeightEditor2(this, context, skin, "Height");

		mDefinitionRenderOptionsLayer.createUI(context, skin, getOwner(), null);

		new DrawOutlineEditor(this, context, skin, "Outline");
		
		// The outline settings appear only if the outline is already on when the UI is built; the
		// same holds for the shadow settings below.
		if(drawOutline)
		{
			mDefinitionRenderOptionsLayerOutline.createUI(context, skin, getOwner(), null);
		}
		
		new DisplayShadowEditor(this, context, skin, "Shadow copy");
		if(display_shadow)
		{
			new ColorShadowEditor(this, context, skin);
			new ShadowOffsetEditor(this, context, skin, "Offset", "x", "y");
		}
	}

    @Override
    public void releaseHandles()
    {
        super.releaseHandles();
        // After this call, draw and act need another load before they run again.
        mLayerDestructible = null;
    }
}
