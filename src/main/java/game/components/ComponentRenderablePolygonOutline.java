/*
 * Draws a textured band along the polygon taken from the owner's geometry component. On load it
 * sets texture coordinates for one quad, which are mapped into the atlas region when the texture
 * is in an atlas. It also builds an inner ring and an outer ring of points. Outside editor mode,
 * act rebuilds both rings every frame. draw joins each pair of consecutive points into two
 * triangles spanning the two rings, tints inner and outer corners separately, and hands the vertex
 * array to the render context. onLoadComponent must succeed before draw, because draw reads the
 * rings and texture coordinates that loading prepares.
 */
package game.components;

import app.core.ClippedApp;
import app.core.GameApp;
import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.stages.SimulationStage;
import app.render.RenderContext;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionOutline;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.editor.io.VerticeType;
import axl.editor.terrain.TerrainCell;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.NumberUtils;

public class ComponentRenderablePolygonOutline extends RenderableComponent {

	/**
	 * Tint for the outer ring corners. Loading fills in white when it is absent, and outside
	 * editor mode draw copies it into colorOuter every frame.
	 */
	public Color colorOutDef;
	/**
	 * Packed float color written on every inner ring vertex, while colorOuter goes on every outer
	 * vertex, so the band can shade from one to the other.
	 */
	private transient float color = Color.WHITE.toFloatBits();
	private transient float colorOuter = Color.WHITE.toFloatBits();
	private transient float colorAlpha = new Color(0f,0f,0f,0f).toFloatBits() ;	
	/**
	 * Interleaved x, y, packed color, u, v per vertex, six vertices per segment, so 30 floats per
	 * inner point; calculateVertices sizes it and draw refills it.
	 */
	private float[] spriteVertices;
	public DefinitionOutline	mDefinitionOutline;
	/**
	 * Count of inner points, and also the count of segments, since the last point joins back to
	 * the first.
	 */
	private int		inside_points_cnt;
	private float[]	inside_vertices, outside_vertices;
	private transient boolean isOpened=false, isSpline=false;
	private float zer, not;
	/**
	 * Texture coordinates of the quad corners: 0 is inner start, 1 is outer start, 2 is outer end,
	 * 3 is inner end.
	 */
	private float u0,u1,u2,u3, v0,v1,v2,v3;
	
	// ctor
	public ComponentRenderablePolygonOutline() {}

	
	/** calculates vertices from spline or vertices */
	private void calculateVertices() {

		// get vertices
		ComponentGeometry geoButt = getOwner().saveData.findComponent(ComponentGeometry.class);
		// These two flags later decide which slice of the vertex array draw submits.
		isOpened = geoButt.mType == VerticeType.PATH_OPENED;
		isSpline = geoButt.mDefinitionPath != null;
		
		float[] vertices = geoButt.getVerticesSplineOrPure();

		// 1. calculate inner polygon
		OutlinePolygon outline_poly_inner = new OutlinePolygon(vertices.clone());	
		// The inner ring is built from a clone of the geometry points with outline_inset and the
		// outline offsets passed in.
		outline_poly_inner.a(mDefinitionOutline.outline_inset);
		outline_poly_inner.b(mDefinitionOutline.outline_offsetX, mDefinitionOutline.outline_offsetY);

		// 2. calculate outer polygon
		OutlinePolygon outline_poly_outer = new OutlinePolygon(TerrainCell.toFloats(outline_poly_inner));
		// The outer ring starts from the inner ring's points rather than the raw geometry; draw
		// pairs the rings by index, so the outer ring must hold at least as many points as the
		// inner one.
		outline_poly_outer.a(mDefinitionOutline.outline_size);
		outline_poly_outer.b(mDefinitionOutline.outline_offsetX, mDefinitionOutline.outline_offsetY);
		
		// 3. calculate final vertices
		inside_vertices = outline_poly_inner.toFloatArray();
		outside_vertices = outline_poly_outer.toFloatArray();	
		
		// 4. calculate optimized points (6 vertices of 5 floats per segment)
		inside_points_cnt = inside_vertices.length/2;
		// Example: 8 inner points give 16 floats, 8 segments and 240 sprite floats.
		spriteVertices = new float[inside_points_cnt * 30];
		
	}
	
	// act
	@Override
	public void act(float delta, TweenActor owner, SimulationStage mWorld) {
		super.act(delta, owner, mWorld);
		// In the running game the rings follow the geometry every frame; in editor mode they stay
		// as last computed.
		if (!ClippedApp.instance.editorMode)
			calculateVertices();
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		// Declares the geometry component that calculateVertices reads, so the owner must carry
		// one.
		Array<Class<? extends DefinitionComponent>> retval = new Array<Class<? extends DefinitionComponent>>();
		retval.add(ComponentGeometry.class);
		return retval;
	}

	@Override
	public void draw(RenderContext mRenderContext, float alpha, ShapeRenderer mShapeRenderer, SpriteBatch mSpriteRenderer, Camera mCamera) {
		super.draw(mRenderContext, alpha, mShapeRenderer,mSpriteRenderer, mCamera);
		
		// When rendering is off or the material has no texture instance, nothing is drawn and the
		// batch is not flushed.
		if (!mDefinitionRenderOptionsAttachment.mRenderEnabled) {
			return;
		}
		
		if (mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance() == null) return;
		
		// 1. prepare for batch rendering
		ClippedApp.endBatchAndFlush(mRenderContext, mSpriteRenderer);

		// Outside editor mode both tints are refreshed from the material color and colorOutDef on
		// every draw; in editor mode the last values set by setColor or loading are kept.
		if (!ClippedApp.instance.editorMode) 
		{
			setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());
			colorOuter = colorOutDef.toFloatBits();
		}
		
		// Points are scaled by the owner scale and then moved by the owner position; the owner
		// rotation is not applied.
		float scale_x = getOwner().getScaleX();
		float scale_y = getOwner().getScaleY();
		
		int index = 0;
		for (int i=0; i<inside_points_cnt; i++) {
			float x1_inner = inside_vertices[2*i+0 +0]*scale_x;
			float y1_inner = inside_vertices[2*i+0 +1]*scale_y;

			float x1_outer = outside_vertices[2*i+0 +0]*scale_x;
			float y1_outer = outside_vertices[2*i+0 +1]*scale_y; 

			float x2_outer, y2_outer,x2_inner, y2_inner;
			
			// The last segment wraps back to point 0, which closes the loop; for example, with 4
			// points segment 3 joins point 3 to point 0.
			if (i == inside_points_cnt -1) {
				x2_outer = outside_vertices[0]*scale_x;
				y2_outer = outside_vertices[1]*scale_y;				
				
				x2_inner = inside_vertices[0]*scale_x;
				y2_inner = inside_vertices[1]*scale_y;				
				
			} else {
				x2_outer = outside_vertices[2*i+2 +0]*scale_x;
				y2_outer = outside_vertices[2*i+2 +1]*scale_y;	
				
				x2_inner = inside_vertices[2*i+2 +0]*scale_x;
				y2_inner = inside_vertices[2*i+2 +1]*scale_y;	
				
			}
			
			float ownerX = getOwner().getX();
			float ownerY = getOwner().getY();
			
			x1_inner+=ownerX; // offset 
			x1_outer+=ownerX;
			x2_outer+=ownerX;
			x2_inner+=ownerX;
			
			y1_inner+=ownerY; // offset 
			y1_outer+=ownerY;
			y2_outer+=ownerY;
			y2_inner+=ownerY;
			
			// First triangle: inner start, outer start, outer end.
			spriteVertices[index++] =x1_inner;
			spriteVertices[index++] = y1_inner;
			spriteVertices[index++] = color;
			spriteVertices[index++] = u0;
			spriteVertices[index++] = v0;
			
			spriteVertices[index++] = x1_outer;
			spriteVertices[index++] = y1_outer;
			spriteVertices[index++] = colorOuter;
			spriteVertices[index++] = u1;
			spriteVertices[index++] = v1;
			
			spriteVertices[index++] = x2_outer;
			spriteVertices[index++] = y2_outer;
			spriteVertices[index++] = colorOuter;
			spriteVertices[index++] = u2;
			spriteVertices[index++] = v2;
			
			// Second triangle: outer end, inner end, inner start, which together with the first
			// covers the quad between the rings.
			spriteVertices[index++] = x2_outer;
			spriteVertices[index++] = y2_outer;
			spriteVertices[index++] = colorOuter;
			spriteVertices[index++] = u2;
			spriteVertices[index++] = v2;
			
			spriteVertices[index++] = x2_inner;
			spriteVertices[index++] = y2_inner;
			spriteVertices[index++] = color;
			spriteVertices[index++] = u3;
			spriteVertices[index++] = v3;
			
			spriteVertices[index++] = x1_inner;
			spriteVertices[index++] = y1_inner;
			spriteVertices[index++] = color;
			spriteVertices[index++] = u0;
			spriteVertices[index++] = v0;
			
		}
	
		// Open paths start at float 30, skipping segment 0, and draw length minus 120 floats. For
		// example, 10 points give 300 floats, so floats 30 to 209 (segments 1 to 6) are drawn.
		// Closed shapes draw every segment.
		if (isOpened && isSpline) {
			mRenderContext.drawVertices(this.mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance(), spriteVertices, 30, spriteVertices.length - 120);	
		} else if (isOpened) {
			mRenderContext.drawVertices(this.mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance(), spriteVertices, 30, spriteVertices.length - 120);
		} else {
			mRenderContext.drawVertices(this.mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance(), spriteVertices, 0, spriteVertices.length);	
		}
	}
	
	// set vertice color
	public void setColor (Color tint){
		this.color = tint.toFloatBits();
	}
	
	// set vertice color
	public void setColor (float r, float g, float b, float a) {
		// Packs the bytes as ABGR with alpha in the top byte; for example, (1, 0, 0, 1) gives
		// 0xFF0000FF. Components are expected in 0 to 1, since larger values reach into the next
		// byte.
		int intBits = (int)(255 * a) << 24 | (int)(255 * b) << 16 | (int)(255 * g) << 8 | (int)(255 * r);
		color = NumberUtils.intToFloatColor(intBits);
	}
	
	@Override
	public void drawComponentDebug(SimulationStage mWorldRef, ShapeRenderer mShapeRenderer, Color mDebugColor, float alpha) {
		super.drawComponentDebug(mWorldRef, mShapeRenderer, mDebugColor, alpha);
		
		EditorState.getEditMode();
		EDIT_MODE mode = EDIT_MODE.VERTICES;
		mShapeRenderer.setColor(1.0f, 1.0f, 0.0f, 1);
		
	}
	
	@Override
	public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor owner) {
		super.onCreateComponentUI(table, skin, owner);
		// The outline definition adds its own editor widgets first, then a property for the outer
		// color is added.
		mDefinitionOutline.createUI(table, skin, getOwner(), null);
		new OutlineColorProperty(this, table, skin);

	}

	@Override
	public boolean onLoadComponent(EditorActor actorParent, SimulationStage worldRefCan, boolean afterDeserialization,
			ExplosionSaveable definitionsResolveReferencesHolderCan, _BrushItem parentBrush, Savefile mHandler) {
		boolean retval = super.onLoadComponent(actorParent, worldRefCan, afterDeserialization, definitionsResolveReferencesHolderCan, parentBrush, mHandler);

		// Defaults cover saves that hold no outline definition or outer color.
		if (mDefinitionOutline == null) {
			mDefinitionOutline = new DefinitionOutline();
		}
		
		if (colorOutDef == null) {
			colorOutDef = new Color(1.0f, 1.0f, 1.0f, 1.0f);
		}
		
		// Texture coordinates, vertices and colors are prepared only when the base load succeeds.
		if (retval) {
			
			// calculate preset texcoords
			zer=0.05f;
			// Coordinates sit 0.05 in from each edge of the unit square, so the quad uses the
			// middle 90% of the texture in each direction.
			not=0.95f;
		
			u0 = zer;
			v0 = not;
			
			u1 = zer;
			v1 = zer;
			
			u2 = not;
			v2 = zer;
			
			u3 = not;
			v3 = not;
			
			// For atlas textures the unit coordinates are mapped into the region; for example, a
			// region from U 0.25 to 0.75 turns u 0.05 into 0.25 + 0.05 × 0.5 = 0.275.
			if (this.mDefinitionRenderOptionsAttachment.getMaterial().getTexture().inAtlas) {
				AtlasRegion atlasReg = GameApp.instance.assets.findAtlasRegion(mDefinitionRenderOptionsAttachment.getMaterial());
				float texU_dist = atlasReg.getU2()-atlasReg.getU();
				float texV_dist = atlasReg.getV2()-atlasReg.getV();
				u0 = atlasReg.getU()+(u0*texU_dist);
				u1 = atlasReg.getU()+(u1*texU_dist);
				u2 = atlasReg.getU()+(u2*texU_dist);
				u3 = atlasReg.getU()+(u3*texU_dist);
				
				v0 = atlasReg.getV()+(v0*texV_dist);
				v1 = atlasReg.getV()+(v1*texV_dist);
				v2 = atlasReg.getV()+(v2*texV_dist);
				v3 = atlasReg.getV()+(v3*texV_dist);
			}
		
			// Rings that are already present are kept; otherwise they are built here, so draw has
			// data before the first act.
			if (outside_vertices == null || inside_vertices == null) {
				calculateVertices();
			}
			setColor(this.mDefinitionRenderOptionsAttachment.getMaterialColor());
			colorOuter  = colorOutDef.cpy().toFloatBits();
			retval = true;
		}
		
		return retval;
	}

	@Override
	public String toString() {
		return super.toString() + "(polygonBatch)";
	}

	@Override
	public void releaseHandles() {
		super.releaseHandles();
	}
	
	

}
