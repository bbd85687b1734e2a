/*
 * Draws an outline built from the owner's geometry vertices as one textured, vertex-colored
 * triangle-strip mesh. Loading, and outside editor mode every draw, fills a
 * SaveFileCacheDataMeshOutline from those vertices. recreateMeshDataSlowFromCache then turns that
 * cache into the interleaved verts5 array and uploads it to a new Mesh. draw moves the context's
 * projection-view matrix to the owner's stage position, renders the mesh with the context shader
 * and moves the matrix back. onCollectCache keeps one copy of the cache per geometry hash, so
 * later editor loads can reuse it; color and rotation are read only during a rebuild.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.attachments.DefinitionAttachmentHolder;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionOutline;
import app.editor.io.ExplosionSaveable;
import app.editor.io.SaveFileCacheDataMeshOutline;
import app.editor.io.Savefile;
import app.editor.io.SavefileCacheData;
import axl.editor.terrain.TerrainCell;
import app.render.Morphable;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.NumberUtils;

import java.util.Arrays;

/**
 * Through Morphable it exposes the cached local vertices and texture coordinates, together with
 * per-vertex offset arrays that each rebuild adds on.
 */
public class ComponentRenderableMeshOutline extends RenderableComponent implements Morphable
{
	public DefinitionOutline mDefinitionOutline = new DefinitionOutline();
	private transient SaveFileCacheDataMeshOutline cacheLocal;
	private transient Mesh mesh;
	/**
	 * Two floats (u, v) per strip vertex, taken from the cache and remapped into the atlas region
	 * when the texture lives in an atlas.
	 */
	private transient float[] uv;
	/**
	 * Zero-filled on every rebuild, same length as uv; added to uv per vertex.
	 */
	private transient float[] uvOffsets;
	/**
	 * Zero-filled on every rebuild, sized from cacheLocal.verts2 and indexed two floats per strip
	 * vertex; added after rotation and scale.
	 */
	private transient float[] vertsOffsets;
	
	/**
	 * Packed ABGR
	 */
	private transient float color;
	
	/**
	 * Reused by getColor, so the returned Color is overwritten on the next call.
	 */
	private transient Color tempColor;
	private transient float mScaleMorphX;
	private transient float mScaleMorphY;
	private transient float dumbMorphable;
	private transient float rotation;
	private transient boolean vertices_dirty;
	/**
	 * Interleaved vertex data, five floats per strip vertex: x, y, u, v, packed color, in the
	 * layout of the mesh's attributes.
	 */
	public transient float[] verts5;

	public ComponentRenderableMeshOutline()
	{
		super();
		
		// Starts as opaque white with unit morph scale and no rotation until a load or draw resets
		// the color from the material.
		this.color = Color.WHITE.toFloatBits();
		this.tempColor = new Color(1f, 1f, 1f, 1f);
		this.mScaleMorphX = 1f;
		this.mScaleMorphY = 1f;
		this.dumbMorphable = 0f;
		this.rotation = 0f;
		this.vertices_dirty = true;
	}
	
	/**
	 * Remaps normalized coordinates into the region in place, u' = u + t * (u2 - u); for a region
	 * with u 0.25 and u2 0.75, t 0.5 gives 0.5 and t 1 gives 0.75.
	 */
	private float[] calculateAtlasTexCoords(TextureRegion region, float[] texCoords)
	{
		float dx = region.getU2() - region.getU();
		float dy = region.getV2() - region.getV();
		
		int indx = 0;
		// Reads pairs, so texCoords must have even length.
		while (indx < texCoords.length)
		{
			texCoords[indx + 0] = region.getU() + texCoords[indx + 0] * dx;
			texCoords[indx + 1] = region.getV() + texCoords[indx + 1] * dy;
			
			indx += 2;
		}
		
		return texCoords;
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements()
	{
		Array<Class<? extends DefinitionComponent>> out = new Array<Class<? extends DefinitionComponent>>();
		out.add(ComponentGeometry.class);
		return out;
	}
	
	@Override
	public void draw(RenderContext context, float doNotUse, ShapeRenderer lineBatch, SpriteBatch batch, Camera mCamera)
	{
		super.draw(context, doNotUse, lineBatch, batch, mCamera);
		
		if (!mDefinitionRenderOptionsAttachment.mRenderEnabled)
		{
			return;
		}
		
		// Without a loaded texture instance there is nothing to bind, so nothing is drawn, not
		// even the debug overlay.
		if (mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance() == null)
		{
			return;
		}
		
		EditorActor master = getOwner();
		getOwner();
		getColor();
		
		if (ClippedApp.instance.editorMode == false)
		{
			// recreate cache local
			float[] tempgeo = getOwner().saveData.findComponent(ComponentGeometry.class).getVertices();
			
			// Outside editor mode the cache is recomputed from the current geometry on every frame
			// and the mesh rebuilt, after which the vertex color is reset to the material color,
			// because the rebuild leaves color at the last vertex's value.
			cacheLocal = new SaveFileCacheDataMeshOutline();
			cacheLocal.computeMeshData(tempgeo, this.mDefinitionOutline, getOwner());
			recreateMeshDataSlowFromCache(getOwner().saveData);
			
			// reset vertex color
			setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());
		}
		
		ClippedApp.endBatchAndFlushAfter(context, batch);
		
		if (mDefinitionRenderOptionsAttachment.blendingEnabled)
		{
			Gdx.gl.glEnable(GL20.GL_BLEND);
			Gdx.gl.glBlendFunc(mDefinitionRenderOptionsAttachment.mBlendSrcFunc, mDefinitionRenderOptionsAttachment.mBlendDstFunc);
		}
		
		// offset fix mesh
		Vector2 local = master.localToStageCoordinates(new Vector2(0f, 0f));
		// Mesh vertices are local to the owner, so the shared matrix is shifted to the owner's
		// stage origin here and shifted back after rendering; skipping the undo would offset
		// everything drawn later with this context.
		context.getProjectionViewMatrix().translate(local.x, local.y, 0f);
		
		mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance().bind();
		
		ShaderProgram shader = context.getShader();
		
		shader.begin();
		
		shader.setUniformMatrix("u_projTrans", context.getProjectionViewMatrix());
		// The sampler reads texture unit 0.
		shader.setUniformi("u_texture", 0);
		mesh.render(shader, GL20.GL_TRIANGLE_STRIP);
		
		shader.end();
		
		// Blending is switched off even when this method did not enable it.
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
		// unfix offset
		context.getProjectionViewMatrix().translate(-local.x, -local.y, 0f);
		
		// debug overlay of the outline vertices
		if (ClippedApp.loggingEnabled == false)
		{
			return;
		}
		
		lineBatch.begin(ShapeType.Filled);
		lineBatch.setColor(1f, 1f, 1f, .5f);
		
		// Starts at the second vertex, so no circle is drawn for vertex 0.
		for (int i = 5; i < verts5.length; i = i +5)
		{
			lineBatch.circle(verts5[i + 0], verts5[i + 1], 2f);
		}
		
		lineBatch.end();
		
		
		lineBatch.begin(ShapeType.Line);
		lineBatch.setColor(1f, 1f, 1f, .5f);
		
		for (int i = 5; i < verts5.length; i = i +5)
		{
			// Joins each vertex to the one before it, tracing the strip order rather than the
			// outline edge.
			lineBatch.line(verts5[i + 0],
							verts5[i + 1],
							verts5[i - 5 + 0],
							verts5[i - 5 + 1]);
		}
		
		lineBatch.end();
	}
	
	@Override
	public Color getColor()
	{
		// Unpacks the ABGR float: red in the low byte, alpha in the high byte.
		int intBits = NumberUtils.floatToIntColor(color);
		
		tempColor.r = (intBits & 0xff) / 255f;
		tempColor.g = ((intBits >>> 8) & 0xff) / 255f;
		tempColor.b = ((intBits >>> 16) & 0xff) / 255f;
		tempColor.a = ((intBits >>> 24) & 0xff) / 255f;
		return tempColor;
	}

	@Override
	public float getDumb()
	{
		return dumbMorphable;
	}

	@Override
	public float[] getLocalVertices()
	{
		// Needs cacheLocal, which exists only after a load or a non-editor draw.
		return cacheLocal.verts2;
	}

	@Override
	public float[] getLocalVerticesOffsets()
	{
		return vertsOffsets;
	}

	@Override
	public float getScaleMorphX()
	{
		return mScaleMorphX;
	}

	@Override
	public float getScaleMorphY()
	{
		return mScaleMorphY;
	}

	public float[] getTextureCoords()
	{
		return uv;
	}

	@Override
	public float[] getTextureCoordsOffsets()
	{
		return uvOffsets;
	}

	@Override
	public int onCollectCache(Savefile save, SavefileCacheData out)
	{
		int ret = super.onCollectCache(save, out);
		
		float[] geometry = getOwner().saveData.findComponent(ComponentGeometry.class).getVertices();
		// Equal geometry arrays give equal keys, so actors sharing geometry store one cache entry.
		int vertices5hash = Arrays.hashCode(geometry);
		
		if (out.geometryIntFloatsKeyToCachedMesh.containsKey(vertices5hash) == false)
		{
			SaveFileCacheDataMeshOutline copied = ClippedApp.instance.loader.copy(cacheLocal);
			out.geometryIntFloatsKeyToCachedMesh.put(vertices5hash, copied);
		}
		else
		{
			// The return value counts entries that were already present.
			ret++;
		}
		
		return ret;
	}

	@Override
	public void onCreateComponentUI(EditorTable aRightTable, Skin mSkin, EditorActor mEditModeElement)
	{
		super.onCreateComponentUI(aRightTable, mSkin, mEditModeElement);
		
		this.mDefinitionOutline.createUI(aRightTable, mSkin, getOwner(), null);
	}

	@Override
	public void onDependencyChanged()
	{
		super.onDependencyChanged();
		// Rebuilds the mesh from the existing cacheLocal; the cache is not recomputed here.
		recreateMeshDataSlowFromCache(getOwner().saveData);
	}
	
	@Override
	public boolean onLoadComponent(EditorActor aMaster, SimulationStage simulation, boolean isDynamicInstance, ExplosionSaveable aFromSaveFileData, _BrushItem aBrushRef, Savefile aSavefile)
	{
		super.onLoadComponent(aMaster, simulation, isDynamicInstance, aFromSaveFileData, aBrushRef, aSavefile);
		
		float[] tempgeo = aFromSaveFileData.findComponent(ComponentGeometry.class).getVertices();
		
		if (ClippedApp.instance.editorMode == true)
		{
			// In editor mode a cache stored under this geometry hash is reused; otherwise it is
			// computed from the geometry.
			int vertices5hash = Arrays.hashCode(tempgeo);
			SaveFileCacheDataMeshOutline meshCache = ClippedApp.getCachedMesh(vertices5hash);
			
			if (meshCache != null)
			{
				this.cacheLocal = meshCache;
			}
			else
			{
				this.cacheLocal = new SaveFileCacheDataMeshOutline();
				this.cacheLocal.computeMeshData(tempgeo, mDefinitionOutline, getOwner());
			}
		}
		else
		{
			this.cacheLocal = new SaveFileCacheDataMeshOutline();
			this.cacheLocal.computeMeshData(tempgeo, mDefinitionOutline, getOwner());
		}
		
		// The mesh is rebuilt from the owner's save data whichever branch filled the cache.
		recreateMeshDataSlowFromCache(aMaster.saveData);
		
		// reset vertex color
		setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());
		
		return true;
	}

	
	@Override
	public void onPostLoadAllComponents(ExplosionSaveable fromSaveFileData, SimulationStage simulation)
	{
		super.onPostLoadAllComponents(fromSaveFileData, simulation);
	}
	
	public void recreateMeshDataSlowFromCache(ExplosionSaveable aData)
	{
		// With no geometry component the previous mesh and arrays are left unchanged.
		if (aData.findComponent(ComponentGeometry.class) == null)
		{
			return;
		}
		
		Color dfltColor = mDefinitionRenderOptionsAttachment.getMaterialColor();
		int meshDataIndex = 0;
		int verts5index = 0;
		int uv1index = 0;
		
		// Mesh capacity is two more vertices than the strip has; only strip-size vertices are
		// uploaded.
		int _maxVerts = (cacheLocal.mOutlineTriangleStrip.size + 1) * 2;
		
		if (mesh != null)
		{
			// The old GPU mesh is disposed before replacement so each rebuild owns exactly one
			// Mesh.
			mesh.dispose();
			mesh = null;
		}
		
		mesh = new Mesh(true, _maxVerts, 0,
				new VertexAttribute(Usage.Position, 2, "a_position"),
				VertexAttribute.TexCoords(0),
				new VertexAttribute(Usage.ColorPacked, 4, "a_color"));	
		
		// uv here is from the cached mesh data
		verts5 = new float[cacheLocal.mOutlineTriangleStrip.size * 5];
		uv = TerrainCell.toFloatArray(cacheLocal.texCoords);
		uvOffsets = new float[uv.length];
		vertsOffsets = new float[cacheLocal.verts2.length];
		
		verts5 = new float[cacheLocal.mOutlineTriangleStrip.size * 5];
		
		if (mDefinitionRenderOptionsAttachment.getMaterial().getTexture().inAtlas == true)
		{
			// Atlas textures need the cached 0..1 coordinates mapped into the region's
			// sub-rectangle.
			uv = calculateAtlasTexCoords(GameApp.instance.assets.findAtlasRegion(mDefinitionRenderOptionsAttachment.getMaterial()), uv);
		}
		
		// s holds the cosine and c the sine of rotation in degrees.
		float s = MathUtils.cosDeg(rotation);
		float c = MathUtils.sinDeg(rotation);
		
		for (Vector2 v : cacheLocal.mOutlineTriangleStrip)
		{
			// Each vertex starts from the material color; color is overwritten per vertex and ends
			// at the last vertex's value.
			setColor(dfltColor.r, dfltColor.g, dfltColor.b, dfltColor.a); // default color
			
			if (mDefinitionOutline.transparent_outer == true)
			{
				// uv1index grows by 2 per vertex, so both tests pick odd-indexed vertices; for
				// example vertex 3 has uv1index 6, and 6 % 4 is 2. Transparent_outer fades odd
				// vertices to alpha 0, transparent_inner fades even ones.
				if ((meshDataIndex % 2 != 0) || (uv1index % 4 != 0))
				{
					setColor(dfltColor.r, dfltColor.g, dfltColor.b, 0f); // transparent
				}
			}
			else if (mDefinitionOutline.transparent_inner == true)
			{
				if ((meshDataIndex % 2 == 0) || (uv1index % 4 == 0))
				{
					setColor(dfltColor.r, dfltColor.g, dfltColor.b, 0f); // transparent
				}
			}

			verts5[verts5index + 0] = v.x + mDefinitionRenderOptionsAttachment.offsetX; // vertex
			verts5[verts5index + 1] = v.y + mDefinitionRenderOptionsAttachment.offsetY;
			
			verts5[verts5index + 2] = (uv[uv1index] + getTextureCoordsOffsets()[uv1index + 0]) * 1f; // texture
			verts5[verts5index + 3] = (uv[uv1index + 1] + getTextureCoordsOffsets()[uv1index + 1]) * 1f;
			
			verts5[verts5index + 4] = color; // packed color

			// The final pair is moved onto the positions of vertices 0 and 1 to close the strip;
			// with six vertices, vertex 4 takes vertex 0's position and vertex 5 takes vertex 1's,
			// while their texture coordinates stay their own.
			if (meshDataIndex == cacheLocal.mOutlineTriangleStrip.size - 1)
			{
				verts5[verts5index + 0] = cacheLocal.mOutlineTriangleStrip.get(1).x + mDefinitionRenderOptionsAttachment.offsetX;
				verts5[verts5index + 1] = cacheLocal.mOutlineTriangleStrip.get(1).y + mDefinitionRenderOptionsAttachment.offsetY; 
			}
			else if (meshDataIndex == cacheLocal.mOutlineTriangleStrip.size - 2)
			{
				verts5[verts5index + 0] = cacheLocal.mOutlineTriangleStrip.get(0).x + mDefinitionRenderOptionsAttachment.offsetX; 
				verts5[verts5index + 1] = cacheLocal.mOutlineTriangleStrip.get(0).y + mDefinitionRenderOptionsAttachment.offsetY;
			}
			
			// Standard 2D rotation applied after the render offset, so the offset rotates with the
			// shape.
			float xnew = verts5[verts5index] * s -
					verts5[verts5index + 1] * c;
			float ynew = verts5[verts5index] * c +
					verts5[verts5index + 1] * s;
			
			// Scale is applied after rotation, combining the render-option scale with the owner's
			// scale.
			ynew = ynew * mDefinitionRenderOptionsAttachment.mScaleY * getOwner().getScaleY();
			xnew = xnew * mDefinitionRenderOptionsAttachment.mScaleX * getOwner().getScaleX();
			
			verts5[verts5index + 0] = xnew;
			verts5[verts5index + 1] = ynew;

			// Vertex offsets are added last, so they are neither rotated nor scaled.
			verts5[verts5index + 0] += getLocalVerticesOffsets()[uv1index + 0];
			verts5[verts5index + 1] += getLocalVerticesOffsets()[uv1index + 1];
			
			verts5index += 5;
			meshDataIndex++;
			uv1index += 2;
		}

		if (verts5 != null)
		{
			mesh.setVertices(verts5);
		}
	}
	
	@Override
	public void releaseHandles()
	{
		super.releaseHandles();
		
		// mesh must exist, so this may only run after a rebuild; afterwards draw needs a reload
		// before it can render.
		mesh.dispose();
		mesh = null;
		uv = null;
		vertsOffsets = null;
		uvOffsets = null;
		verts5 = null;
		cacheLocal = null;
	}

	public void reset(TweenActor owner, DefinitionAttachmentHolder holder)
	{
		
	}

	public void setColor(float f)
	{
		this.color = f;
	}
	
	@Override
	public void setColor(float r, float g, float b, float a)
	{
		// Components are expected in 0..1; each is multiplied by 255 and truncated, so 0.5 becomes
		// 127.
		color = NumberUtils.intToFloatColor(
				((int) (255 * a) << 24) |
                ((int) (255 * b) << 16) |
                ((int) (255 * g) << 8) |
                ((int) (255 * r)));
	}
	
	public void setColor(Color color)
	{
		this.color = color.toFloatBits();
	}
	
	@Override
	public void setDumb(float f)
	{
		dumbMorphable = f;
	}

	public void setRotation(float rotation)
	{
		this.rotation = rotation;
	}
	
	@Override
	public void setScaleMorphX(float f)
	{
		this.mScaleMorphX = f;
	}

	@Override
	public void setScaleMorphY(float f)
	{
		this.mScaleMorphY = f;
	}
}
