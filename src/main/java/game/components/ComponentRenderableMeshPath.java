/*
 * Builds and draws a textured triangle-strip band that follows the owner's geometry path. act
 * rebuilds the mesh whenever meshDirty is set or no vertices are loaded. To do so, generateMesh
 * uses calculateOffsetFromPath to smooth the path into two offset sides, interleaves their points
 * as inner/outer pairs, and packs each point as x, y, color, u, v into a static Mesh. draw renders
 * that strip with the shader from createDefaultShader, shifted to the owner's stage position. The
 * color field is shared state that generateMesh rewrites for each vertex through setColor.
 * onDependencyChanged marks the mesh for rebuilding, and releaseHandles disposes it.
 */
package game.components;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.attachments.DefinitionAttachmentHolder;
import app.core.ClippedApp;
import app.editor.EditorTable;
import app.editor.LabeledDivider;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionLayeredPath;
import app.editor.io.DefinitionRender;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.editor.io.SavefileCacheData;
import app.editor.io.VerticeType;
import axl.editor.terrain.TerrainCell;
import app.render.Morphable;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Mesh;
import com.badlogic.gdx.graphics.VertexAttribute;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.NumberUtils;
import com.badlogic.gdx.utils.Pools;

import java.util.List;

import toxi.geom.Line2D;
import toxi.geom.Vec2D;

public class ComponentRenderableMeshPath extends RenderableComponent implements Morphable {

	/**
	 * Interleaved x, y, color, u, v floats from generateMesh or from the geometry cache on load;
	 * while it is null, act keeps trying to rebuild.
	 */
	private transient float[] loadedLocalVertices;
	private transient Mesh mesh;
	private transient ShaderProgram shader;
	private transient float[] uv;
	private transient float[] uvOffsets;
	/**
	 * Per-vertex position offsets read by generateMesh and exposed through
	 * getLocalVerticesOffsets; freshly allocated arrays are all zero, so they shift nothing until
	 * written.
	 */
	private transient float[] vertsOffsets;

	/**
	 * Layer height, offset and transparency flags that shape the band in generateMesh and grow the
	 * owner's bounds in onLoadComponent.
	 */
	DefinitionLayeredPath mDefinitionLayeredPath = new DefinitionLayeredPath();

	DefinitionRender leftAttachment = new DefinitionRender();
	DefinitionRender rightAttachment = new DefinitionRender();

	/** Indicates the NumberUtils float color */
	private transient float color = Color.WHITE.toFloatBits();
	/** The temporary color returned by getColor */
	private transient Color tempColor = new Color(1f, 1f, 1f, 1f);

	/** morph scale X */
	private transient float mScaleMorphX = 1f;
	/** morph scale Y */
	private transient float mScaleMorphY = 1f;

	private transient float dumbMorphable = 0f;

	/** set when a new vector mesh from path needs to be generated **/
	transient boolean meshDirty = true;

	private Vector2 leftAttachmentPosition;

	/**
	 * Vertices skipped at each end of the strip in draw; for example, indent 2 on a 40-vertex mesh
	 * draws 36 vertices starting at vertex 2.
	 */
	public int indent = 0;

	public ComponentRenderableMeshPath() {
		super();

		leftAttachmentPosition = new Vector2();

	}

	/**
	 * Smooths the path with a Catmull-Rom spline and offsets every smoothed point along its segment normal by the layer offset plus or minus half the height.
	 * 
	 * @return the two offset sides as coordinate arrays, followed by the segment normals
	 */
	private Array<Object> calculateOffsetFromPath(float height, float offset, int segments, float[] vertices, float width, boolean closedPolygon)
	{
		Vector2[] smoothedPath = new Vector2[segments];

		// make a smooth curve out of the shape
		Vector2[] controlpoints = TerrainCell.offsetVertices(vertices, 0f, 0f).toArray(Vector2.class);
		CatmullRomSpline spline = new CatmullRomSpline<Vector2>(controlpoints, closedPolygon);
		for (int i = 0; i < segments; i++) {
			smoothedPath[i] = new Vector2();
			// The spline parameter runs from 0 to 1 inclusive, so the first and last samples hit
			// the spline ends; segments 5 samples at 0, .25, .5, .75 and 1.
			spline.valueAt(smoothedPath[i], ((float) i / (float) (segments - 1)));
		}

		// flatten the smoothed points into a coordinate array
		vertices = TerrainCell.toFloats(smoothedPath);

		// convert points to line segments
		OutlinePolygon pgon = new OutlinePolygon(vertices);

		// remove last side of polygon - becomes line.
		List<Line2D> segs = pgon.f();
		segs.remove((segs.size() - 1));

		// collects the second side of the path
		OutlinePolygon offsetPath = new OutlinePolygon();

		// One normal per remaining segment; the loop below reads normals.get(i) for interior
		// points, so index i pairs with the segment starting at smoothed point i.
		Array<Vec2D> normals = new Array<Vec2D>();
		for (Line2D line : segs) {
			normals.add(line.a().c().a(1f));
		}

		Vec2D vecPoint = null;
		Vec2D normal = null;
		Vec2D closePoint = null;

		// add the first normal so we can create the open end off the polygon
		Vec2D vecPointFirst = new Vec2D(controlpoints[0].x, controlpoints[0].y);
		Vec2D vecPointLast = new Vec2D(controlpoints[controlpoints.length - 1].x, controlpoints[controlpoints.length - 1].y);
		Vec2D slatFirst = new Vec2D(smoothedPath[0].x, smoothedPath[0].y);
		Vec2D slatLast = new Vec2D(smoothedPath[segments - 1].x, smoothedPath[segments - 1].y);

		// Extra lines join the first control point to the first smoothed point and the last
		// smoothed point to the last control point; their derived vectors give the end normals.
		Line2D leftmid = new Line2D(vecPointFirst, slatFirst);
		Line2D rightmid = new Line2D(slatLast, vecPointLast);

		Vec2D normalBeginning = leftmid.a().c().a(1f);
		Vec2D normalEnd = rightmid.a().c().a(1f);

		try {
			for (int i = 0; i < segments; i++) {
				vecPoint = new Vec2D(smoothedPath[i].x, smoothedPath[i].y);
				closePoint = new Vec2D(0, 0);

				// beginning polygon
				if (i == 0) {
					// normalBeginning is changed in place with the first segment normal and then
					// used as the first point's normal.
					normalBeginning.d(normals.get(0));
					normal = normalBeginning;

				}
				// ending polygon
				else if (i + 1 == segments) {
					// This reads normals index segments - 3, or index 0 when there are only two
					// segments. If anything in the loop throws, the trace is printed and the sides
					// are returned as far as they were offset.
					normal = normalEnd.a().c(normals.get(Math.max(segments - 3, 0))).c(.5f);
				}
				// anything in between
				else {
					normal = normals.get(i).a();
				}

				// The near side sits at offset - height/2 and the far side at offset + height/2
				// along the normal; offset 10 and height 20 give distances 0 and 20, so the band
				// is height wide and centered offset away from the path.
				float nx = vecPoint.x + normal.x * (offset - height / 2);
				float ny = vecPoint.y + normal.y * (offset - height / 2);

				float nx2 = vecPoint.x + normal.x * ((height / 2) + offset);
				float ny2 = vecPoint.y + normal.y * ((height / 2) + offset);

				// The far-side position goes to pgon's point i, and the near-side position is
				// appended to offsetPath; these become vc and pc, which generateMesh treats as
				// inner and outer.
				pgon.a(i).a(nx2, ny2);
				offsetPath.a(new Vec2D(nx, ny));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		float[] vc = pgon.toFloatArray();
		float[] pc = offsetPath.toFloatArray();

		Array<Object> points = new Array<Object>();
		points.add(vc);
		points.add(pc);
		points.add(normals);// the segment normals

		return points;

	}

	/*** create a shader which will draw mesh path */
	public static ShaderProgram createDefaultShader() {
		// The attribute names match the mesh built in act: a_position, a_color (packed color) and
		// a_texCoord0, the alias VertexAttribute.TexCoords(0) uses; the fragment color is the
		// vertex color times the texture sample.
		String vertexShader = "attribute vec4 a_position;\n" //
				+ "attribute vec4 a_color;\n" //
				+ "attribute vec2 a_texCoord0;\n" //
				+ "uniform mat4 u_projTrans;\n" //
				+ "varying vec4 v_color;\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "\n" //
				+ "void main()\n" //
				+ "{\n" //
				+ "   v_color = a_color;\n" //
				+ "   v_texCoords = a_texCoord0;\n" //
				+ "   gl_Position =  u_projTrans * a_position;\n" //
				+ "}\n";
		String fragmentShader = "#ifdef GL_ES\n" //
				+ "#define LOWP lowp\n" //
				+ "precision mediump float;\n" //
				+ "#else\n" //
				+ "#define LOWP \n" //
				+ "#endif\n" //
				+ "varying LOWP vec4 v_color;\n" //
				+ "varying vec2 v_texCoords;\n" //
				+ "uniform sampler2D u_texture;\n" //
				+ "void main()\n"//
				+ "{\n" //
				+ "  gl_FragColor = v_color * texture2D(u_texture, v_texCoords);\n" //
				+ "}";

		ShaderProgram shaderProgram = new ShaderProgram(vertexShader, fragmentShader);
		// act creates the shader only once, lazily, so a compile failure surfaces as this
		// exception on the first rebuild.
		if (shaderProgram.isCompiled() == false) throw new IllegalArgumentException("couldn't compile shader: " + shaderProgram.getLog());

		return shaderProgram;
	}

	/**
	 * Produces the triangle-strip vertex data: even indices are inner-side points and odd indices
	 * are outer-side points, so each consecutive pair spans the band and the strip forms quads
	 * along the path.
	 */
	private float[] generateMesh(int segments, float[] vertices, boolean closed)
	{
		Array<Object> points = calculateOffsetFromPath(mDefinitionLayeredPath.mLayerHeight, mDefinitionLayeredPath.mLayerOffset, segments, vertices, 220, closed);
		float[] vc = (float[]) points.get(0);
		float[] pc = (float[]) points.get(1);

		OutlinePolygon inner = new OutlinePolygon(vc);
		OutlinePolygon outer = new OutlinePolygon(pc);

		Array<Vec2D> meshArray = new Array<Vec2D>();

		// Each list starts with 0 and then gains one value per segment, so entry k belongs to the
		// segment ending at point k; U advances by these values below.
		Array<Float> lenInner = new Array<Float>();
		Array<Float> lenOuter = new Array<Float>();
		lenInner.add(0f);
		lenOuter.add(0f);

		List<Line2D> routerSegs = outer.f();
		List<Line2D> routerInner = inner.f();

		// Interleaves as inner0, outer0, inner1, outer1 and so on, so size is twice inner.g(); the
		// last point adds no length entry.
		for (int i = 0; i < inner.g(); i++) {
			meshArray.add(inner.a(i));
			if (i + 1 != inner.g()) lenInner.add(routerInner.get(i).b());

			meshArray.add(outer.a(i));
			if (i + 1 != inner.g()) lenOuter.add(routerSegs.get(i).b());
		}

		int size = meshArray.size;

		if ((vertsOffsets == null) || (vertsOffsets.length != size)) vertsOffsets = new float[size];
		if ((uvOffsets == null) || (uvOffsets.length != size)) uvOffsets = new float[size];

		// Five floats per vertex; for example, 40 interleaved points give 200 floats.
		float[] originalVertices = new float[size * 5];

		float u = 0f;
		float v = 0f;
		float u2 = 0f;
		int vsegIn = 0;
		int vsegOu = 0;

		// each vertex: x, y, packed color, u, v
		for (int i = 0, vi = 0, o = 0; i < size; i++, o += 5) {

			v = 0f;

			// outer (odd) vertices stay at V = 0
			if (i % 2 != 0) {
				v = 0f;
			}
			// inner (even) vertices take the full V and advance the offset index
			else {
				v = mDefinitionRenderOptionsAttachment.mTextureRegionScaleY;
				// vi is bumped only on inner vertices, before use, so pair k (vertices 2k and
				// 2k+1) reads vertsOffsets[k+1] for x and vertsOffsets[k+2] for y.
				vi++;
			}

			// The color is reset to the material color for every vertex so that an alpha of 0 set
			// for one side does not carry over to the next vertex.
			this.setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());

			// fade out the chosen side
			if (mDefinitionLayeredPath.transparent_inner) {
				// When both flags are set, only the inner side fades, because the outer check sits
				// in the else branch.
				if (i % 2 == 0) {
					this.setColor(getColor().r, getColor().g, getColor().b, 0f);
				}
			}
			else if (mDefinitionLayeredPath.transparent_outer) {
				if (i % 2 != 0) {
					this.setColor(getColor().r, getColor().g, getColor().b, 0f);
				}
			}

			// Only x is scaled by mScaleX, around the local origin, before offsetX is added; y is
			// only offset.
			originalVertices[o] = mDefinitionRenderOptionsAttachment.mScaleX * (this.vertsOffsets[vi] + meshArray.get(i).x) + mDefinitionRenderOptionsAttachment.offsetX;
			originalVertices[o + 1] = meshArray.get(i).y + this.vertsOffsets[vi + 1] + mDefinitionRenderOptionsAttachment.offsetY;

			// Inner vertices take u and outer vertices take u2, each shifted by the single
			// uvOffsets[0]; V is mTextureRegionScaleY on the inner side and 0 on the outer side.
			originalVertices[o + 3] = (i % 2 != 0 ? u2 : u) + this.uvOffsets[0];
			originalVertices[o + 4] = v;

			originalVertices[o + 2] = color;

			// advance U by the longer of the two matching segment lengths
			if (i % 2 == 0) {
				vsegIn++;
				// Both vertices of pair k add the same larger length of segment k after they are
				// written, and the last pair adds 0; with lengths 64 and 128, texture width 256
				// and scale 1, the pairs get U 0, 0.25 and 0.75.
				float len = (i + 1 != meshArray.size - 1) ? Math.max(lenInner.get(vsegIn), lenOuter.get(vsegIn)) : 0f;

				u += len / mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getPlatformTextureWidth() * mDefinitionRenderOptionsAttachment.mTextureRegionScaleX;
			}
			else {

				float len = (i != meshArray.size - 1) ? Math.max(lenInner.get(vsegOu + 1), lenOuter.get(vsegOu + 1)) : 0f;
				vsegOu++;
				u2 += len / mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getPlatformTextureWidth() * mDefinitionRenderOptionsAttachment.mTextureRegionScaleX;
			}

		}
		return originalVertices;

	}

	@Override
	public void act(float delta, TweenActor actor, SimulationStage stage) {

		super.act(delta, actor, stage);

		/* create a new mesh when dirty.  */
		if (meshDirty || loadedLocalVertices == null) {

			// ComponentGeometry is assumed present; onLoadComponent fails without it, and
			// checkRequirements lists it.
			ComponentGeometry gc = getOwner().saveData.findComponent(ComponentGeometry.class);
			setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());

			/* only build the mesh once the path has segments */
			if (gc.mDefinitionPath != null && gc.mDefinitionPath.segments > 0) {

				// The spline is closed only for PATH_CLOSED geometry.
				boolean closedElse = gc.mType == VerticeType.PATH_CLOSED;

				// The previous mesh's GL buffers are disposed before a replacement is made, so
				// rebuilds do not leak GPU memory.
				if (this.mesh != null) {
					mesh.dispose();
					mesh = null;
				}

				if (this.shader == null) {
					this.shader = createDefaultShader();
				}

				loadedLocalVertices = generateMesh(gc.mDefinitionPath.segments, gc.getVertices(), closedElse);

				// The vertex count is the float count divided by 5; the attribute order must match
				// generateMesh's packing of x, y, packed color, u and v.
				mesh = new Mesh(true, loadedLocalVertices.length / 5, 0, // static mesh, 5 floats per vertex and no indices
						new VertexAttribute(Usage.Position, 2, "a_position"), new VertexAttribute(Usage.ColorPacked, 4, "a_color"), VertexAttribute.TexCoords(0));

				mesh.setVertices(loadedLocalVertices);

				// The flag is cleared only after a successful build; with no segments, nothing is
				// built and the check repeats on the next act.
				meshDirty = false;

			}
		}

	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		Array<Class<? extends DefinitionComponent>> classes = new Array<Class<? extends DefinitionComponent>>();
		classes.add(ComponentGeometry.class);
		return classes;
	}

	@Override
	public void draw(RenderContext ctx, float delta, ShapeRenderer shaper, SpriteBatch batcher, Camera camera) {
		super.draw(ctx, delta, shaper, batcher, camera);

		// Drawing needs both a built mesh and a loaded texture instance; otherwise only the
		// superclass draws.
		if (mesh != null && mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance() != null) {

			ClippedApp.endBatchAndFlushAfter(ctx, batcher);

			if (mDefinitionRenderOptionsAttachment.blendingEnabled) {
				Gdx.gl.glEnable(GL20.GL_BLEND);
				Gdx.gl.glBlendFunc(mDefinitionRenderOptionsAttachment.mBlendSrcFunc, mDefinitionRenderOptionsAttachment.mBlendDstFunc);
			}

			// The owner's local origin, converted to stage coordinates, is used to translate the
			// shared matrix; the opposite translation below restores it for later draws.
			Vector2 testColliderPosition = Pools.obtain(Vector2.class);
			testColliderPosition.set(0, 0);
			Vector2 p = getOwner().localToStageCoordinates(testColliderPosition);
			ctx.getMatrix().translate(p.x, p.y, 0);

			mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance().bind();

			ShaderProgram shader = this.shader;

			shader.begin();
			shader.setUniformMatrix("u_projTrans", ctx.getMatrix());
			// Unit 0 is used because bind() without an argument binds to the active unit.
			this.shader.setUniformi("u_texture", 0);

			mesh.render(this.shader, GL20.GL_TRIANGLE_STRIP, indent, mesh.getNumVertices() - indent - indent);

			this.shader.end();

			// Blending is switched off whether or not it was enabled above.
			Gdx.gl.glDisable(GL20.GL_BLEND);

			ctx.getMatrix().translate(-p.x, -p.y, 0);
			Pools.free(testColliderPosition);
		}
	}

	/**
	 * Unpacks the ABGR bits with red in the lowest byte, the reverse of setColor(r, g, b, a). The
	 * same tempColor instance is returned on every call, so callers must copy it before calling
	 * again.
	 */
	@Override
	public Color getColor() {
		int intBits = NumberUtils.floatToIntColor(color);
		Color color = tempColor;
		color.r = (intBits & 0xff) / 255f;
		color.g = ((intBits >>> 8) & 0xff) / 255f;
		color.b = ((intBits >>> 16) & 0xff) / 255f;
		color.a = ((intBits >>> 24) & 0xff) / 255f;
		return color;
	}

	@Override
	public float getDumb() {
		return dumbMorphable;
	}

	@Override
	public float[] getLocalVertices() {
		return loadedLocalVertices;
	}

	@Override
	public float[] getLocalVerticesOffsets() {
		return vertsOffsets;
	}

	@Override
	public Morphable getMorphables() {
		return this;
	}

	/**
	 * Divides the vector from line.c() by its length; a zero-length vector is returned unchanged.
	 */
	public Vec2D getNormalNormalized(Vector2 left, Vector2 right) {
		Line2D line = new Line2D(left.x, left.y, right.x, right.y);
		Vec2D pAreafd = line.c();
		float length = pAreafd.x * pAreafd.x + pAreafd.y * pAreafd.y;
		if (length > 0.0f) {
			length = (float) Math.sqrt(length);
			float invLength = 1.0f / length;
			pAreafd.x *= invLength;
			pAreafd.y *= invLength;
		}
		return pAreafd;
	}

	@Override
	public float getScaleMorphX() {
		return mScaleMorphX;
	}

	@Override
	public float getScaleMorphY() {
		return mScaleMorphY;
	}

	public float[] getTextureCoords() {
		return uv;
	}

	@Override
	public float[] getTextureCoordsOffsets() {
		return uvOffsets;
	}

	/**
	 * Builds the vertices once per UUID and stores them in the cache; if an entry already exists,
	 * nothing is rebuilt and the returned count goes up by one.
	 */
	@Override
	public int onCollectCache(Savefile savefile, SavefileCacheData cache) {
		int caches = super.onCollectCache(savefile, cache);

		if (!cache.uuidStringToFloat.containsKey(this.getUUID())) {
			ComponentGeometry gc = getOwner().saveData.findComponent(ComponentGeometry.class);
			/* only build the mesh once the path has segments */
			if (gc.mDefinitionPath != null && gc.mDefinitionPath.segments > 0) {

				boolean closedElse = gc.mType == VerticeType.PATH_CLOSED;

				loadedLocalVertices = generateMesh(gc.mDefinitionPath.segments, gc.getVertices(), closedElse);

				cache.uuidStringToFloat.put(getUUID(), loadedLocalVertices);
			}
		}
		else {
			caches++;
		}

		return caches;

	}

	@Override
	public void onCreateComponentUI(EditorTable parent, Skin skin, EditorActor forTarget) {
		super.onCreateComponentUI(parent, skin, forTarget);

		new LabeledDivider("Mesh path settings", parent, skin);
		// Editors for indent, offset, height and the two transparency flags.
		new IndentEditor(this, parent, skin, "indent");

		new LayerOffsetEditor(this, parent, skin, "Offset");
		new LayerHeightEditor(this, parent, skin, "Height");
		new TransparentOuterEditor(this, parent, skin, "Transparent outer");
		new TransparentInnerEditor(this, parent, skin, "Transparent inner");
	}

	@Override
	public void onDependencyChanged() {
		super.onDependencyChanged();
		this.meshDirty = true;
	}
	
	@Override
	public boolean onLoadComponent(EditorActor owner, SimulationStage stage, boolean isInSimulation, ExplosionSaveable saveData, _BrushItem fromNode, Savefile savefile) {

		if (super.onLoadComponent(owner, stage, isInSimulation, saveData, fromNode, savefile)) {

			// Loading fails when the geometry component or its path is missing, because act needs
			// both to build the mesh.
			ComponentGeometry gc = saveData.findComponent(ComponentGeometry.class);
			if (gc == null) {
				return false;
			}
			else {
				if (gc.mDefinitionPath == null) {
					return false;
				}
			}

			// Absolute values are used, so negative settings still grow the bounds; height 20 with
			// offset 5 adds 20 to width and height, moves x by -10 and moves y by -5.
			float height = mDefinitionLayeredPath.mLayerHeight;
			float offset = mDefinitionLayeredPath.mLayerOffset;
			height = Math.abs(height);
			offset = Math.abs(offset);

			// Vertices are preloaded from the geometry cache; if this gives null, the next act
			// builds them.
			loadedLocalVertices = ClippedApp.getUuidGeometry(getRandomUUID());

			// grow the owner's bounds by the layer height
			getOwner().getBounds().height += height;
			getOwner().getBounds().y -= (height / 2) - offset;
			getOwner().getBounds().width += height;
			getOwner().getBounds().x -= (height / 2);

			this.setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());

			return true;
		}
		else return false;
	}

	@Override
	public void onPostLoadAllComponents(ExplosionSaveable saveData, SimulationStage stage) {
		super.onPostLoadAllComponents(saveData, stage);

	}

	/**
	 * Nulling loadedLocalVertices makes the next act rebuild the mesh.
	 */
	@Override
	public void releaseHandles() {
		super.releaseHandles();
		if (mesh != null) {
			mesh.dispose();
		}
		mesh = null;
		uv = null;
		vertsOffsets = null;
		uvOffsets = null;
		loadedLocalVertices = null;
	}

	public void reset(TweenActor variant, DefinitionAttachmentHolder base) {
	}

	/** Sets the packed NumberUtils float color of the mesh. **/
	public void setColor(float floatColor) {
		color = floatColor;
	}

	/**
	 * Sets the mesh color from its red, green, blue and alpha components.
	 */
	@Override
	public void setColor(float r, float g, float b, float a) {
		// Packs alpha into the top byte and red into the lowest byte; (1, 0, 0, 1) gives
		// 0xFF0000FF before the conversion to a float.
		int intBits = (int) (255 * a) << 24 | (int) (255 * b) << 16 | (int) (255 * g) << 8 | (int) (255 * r);
		float color = NumberUtils.intToFloatColor(intBits);
		this.color = color;
	}

	/**
	 * Sets the mesh color from a Color.
	 * 
	 */
	public void setColor(Color tint) {
		color = tint.toFloatBits();
	}

	@Override
	public void setDumb(float amount) {
		this.dumbMorphable = amount;

	}

	@Override
	public void setScaleMorphX(float xScaleMorph) {
		this.mScaleMorphX = xScaleMorph;

	}

	@Override
	public void setScaleMorphY(float yScaleMorph) {
		this.mScaleMorphY = yScaleMorph;

	}

}
