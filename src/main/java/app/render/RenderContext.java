package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Vector2;

import java.util.List;

/**
 * The polygon batch that actors and components draw into. Vertices are five floats (x, y, packed colour, u, v) and
 * the float arrays handed to it are plain triangle lists, three vertices a triangle.
 */
public class RenderContext extends PolygonSpriteBatch {
	private static final int VERTEX_SIZE = 5;

	public boolean drawing;
	public int frameCalls;
	public int frameFlushes;
	public int blendRenderCalls;
	public int textureSwitchRenderCalls;

	private final int maxVertices;
	private final Matrix4 projectionView = new Matrix4();
	private short[] indices = new short[0];
	private float[] regionVertices = new float[0];
	private Texture currentTexture;
	private Texture whiteTexture;

	public RenderContext(int size) {
		super(size);
		this.maxVertices = size - size % 3;
	}

	@Override
	public void begin() {
		super.begin();
		drawing = true;
		currentTexture = null;
		updateProjectionView();
	}

	@Override
	public void end() {
		super.end();
		drawing = false;
	}

	@Override
	public void flush() {
		final int calls = renderCalls;
		super.flush();
		if (renderCalls != calls) frameFlushes++;
	}

	@Override
	public void setProjectionMatrix(Matrix4 projection) {
		super.setProjectionMatrix(projection);
		updateProjectionView();
	}

	@Override
	public void setTransformMatrix(Matrix4 transform) {
		super.setTransformMatrix(transform);
		updateProjectionView();
	}

	@Override
	public void setBlendFunctionSeparate(int srcFuncColor, int dstFuncColor, int srcFuncAlpha, int dstFuncAlpha) {
		if (drawing && (srcFuncColor != getBlendSrcFunc() || dstFuncColor != getBlendDstFunc() || srcFuncAlpha != getBlendSrcFuncAlpha() || dstFuncAlpha != getBlendDstFuncAlpha()))
			blendRenderCalls++;
		super.setBlendFunctionSeparate(srcFuncColor, dstFuncColor, srcFuncAlpha, dstFuncAlpha);
	}

	private void updateProjectionView() {
		// Called from the batch's own constructor before this class's fields exist.
		if (projectionView == null) return;
		projectionView.set(getProjectionMatrix()).mul(getTransformMatrix());
	}

	/** Projection times transform, as of the last begin or matrix change. Callers may translate it in place and back. */
	public Matrix4 getProjectionViewMatrix() {
		return projectionView;
	}

	public Matrix4 getMatrix() {
		return projectionView;
	}

	public void setBatchColor(Color color) {
		setColor(color);
	}

	public void setTint(Color color) {
		setColor(color);
	}

	/** Draws count floats of vertices from offset as a triangle list. */
	@Override
	public void draw(Texture texture, float[] vertices, int offset, int count) {
		frameCalls++;
		if (currentTexture != null && currentTexture != texture) textureSwitchRenderCalls++;
		currentTexture = texture;
		final int vertexCount = count / VERTEX_SIZE;
		if (indices.length < Math.min(vertexCount, maxVertices)) {
			indices = new short[Math.min(vertexCount, maxVertices)];
			for (int i = 0; i < indices.length; i++)
				indices[i] = (short)i;
		}
		for (int first = 0; first < vertexCount; first += maxVertices) {
			final int chunk = Math.min(maxVertices, vertexCount - first);
			super.draw(texture, vertices, offset + first * VERTEX_SIZE, chunk * VERTEX_SIZE, indices, 0, chunk - chunk % 3);
		}
	}

	public void drawVertices(Texture texture, float[] vertices, int offset, int count) {
		draw(texture, vertices, offset, count);
	}

	/** Draws world-space vertices already built for the region, such as a PolygonSprite's. */
	public void draw(PolygonRegion region, float[] vertices, int length) {
		draw(region.getRegion().getTexture(), vertices, 0, length);
	}

	/**
	 * Draws the region's triangles, stretched from the region's size to width by height, with its vertex and texture
	 * offsets added, then scaled and rotated about the origin and placed at x, y, in the current colour.
	 */
	public void drawRegion(PolygonRegion region, float x, float y, float originX, float originY, float width, float height, float scaleX, float scaleY, float rotation) {
		final TextureRegion textureRegion = region.getRegion();
		final float[] local = region.getLocalVertices();
		final float[] localOffsets = region.getLocalVerticesOffsets();
		final float[] coords = region.getTextureCoords();
		final float[] coordsOffsets = region.getTextureCoordsOffsets();
		final int vertexCount = local.length / 2;
		if (regionVertices.length < vertexCount * VERTEX_SIZE) regionVertices = new float[vertexCount * VERTEX_SIZE];
		final float[] vertices = regionVertices;
		final float sizeX = width / textureRegion.getRegionWidth();
		final float sizeY = height / textureRegion.getRegionHeight();
		final float worldOriginX = x + originX;
		final float worldOriginY = y + originY;
		final float cos = MathUtils.cosDeg(rotation);
		final float sin = MathUtils.sinDeg(rotation);
		final float color = getPackedColor();
		for (int i = 0, v = 0; i < vertexCount * 2; i += 2, v += VERTEX_SIZE) {
			final float localX = ((local[i] + localOffsets[i]) * sizeX - originX) * scaleX;
			final float localY = ((local[i + 1] + localOffsets[i + 1]) * sizeY - originY) * scaleY;
			vertices[v] = localX * cos - localY * sin + worldOriginX;
			vertices[v + 1] = localX * sin + localY * cos + worldOriginY;
			vertices[v + 2] = color;
			vertices[v + 3] = coords[i] + coordsOffsets[i];
			vertices[v + 4] = coords[i + 1] + coordsOffsets[i + 1];
		}
		draw(textureRegion.getTexture(), vertices, 0, vertexCount * VERTEX_SIZE);
	}

	/** Fills a triangle list, shifted by offsetX, offsetY, in the current colour. */
	public void fillPolygon(List<Vector2> triangles, float offsetX, float offsetY) {
		if (whiteTexture == null) {
			final Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
			pixmap.setColor(Color.WHITE);
			pixmap.fill();
			whiteTexture = new Texture(pixmap);
			pixmap.dispose();
		}
		final int vertexCount = triangles.size() - triangles.size() % 3;
		if (regionVertices.length < vertexCount * VERTEX_SIZE) regionVertices = new float[vertexCount * VERTEX_SIZE];
		final float[] vertices = regionVertices;
		final float color = getPackedColor();
		for (int i = 0, v = 0; i < vertexCount; i++, v += VERTEX_SIZE) {
			final Vector2 point = triangles.get(i);
			vertices[v] = point.x + offsetX;
			vertices[v + 1] = point.y + offsetY;
			vertices[v + 2] = color;
			vertices[v + 3] = 0.5f;
			vertices[v + 4] = 0.5f;
		}
		draw(whiteTexture, vertices, 0, vertexCount * VERTEX_SIZE);
	}

	@Override
	public void dispose() {
		super.dispose();
		if (whiteTexture != null) whiteTexture.dispose();
		whiteTexture = null;
	}
}
