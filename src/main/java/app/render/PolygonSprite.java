/*
 * Holds a polygon's vertices in one float array, five floats per vertex (x, y, packed color, u,
 * v), and recomputes their positions only when needed. setRegion fills the array from the region's
 * local vertices and texture coordinates. Size, origin, rotation and scale setters only mark the
 * array dirty, and updateVertices rebuilds every position on the next draw. Position setters shift
 * the stored positions directly while the array is clean; while it is dirty they only record the
 * value, which the rebuild then uses.
 */
package app.render;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.NumberUtils;

/** A sprite that, instead of being rectangular, can be any polygon. */
public final class PolygonSprite {
	PolygonRegion region;
	private float x;
	private float y;
	private float width;
	private float height;
	private float rotation;
	private float originX;
	private float originY;
	/** Interleaved x, y, color, u, v */
	private float[] vertices;
	/**
	 * Extra scale applied after the size-based scale; while both are 1 the multiplication is
	 * skipped.
	 */
	private float scaleX = 1f;
	private float scaleY = 1f;
	/**
	 * Set by setSize, setRegion, setRotation, setOrigin and setScale, and cleared only by
	 * updateVertices.
	 */
	public boolean dirty;
	private Rectangle bounds = new Rectangle();
	/**
	 * White tint packed into each vertex's color slot by setRegion.
	 */
	private final Color tint = new Color(1, 1, 1, 1);

	public PolygonSprite(PolygonRegion region) {
		// Must run first because it allocates the vertex array that resetColor writes into.
		setRegion(region);
		resetColor();
		setSize(region.getRegion().getRegionWidth(), region.getRegion().getRegionHeight());
		// Pivot defaults to the centre, e.g. (32, 16) for a 64x32 region.
		setOrigin(this.width / 2, this.height / 2);
	}
	
	/**
	 * Writes the packed value of int -1, with every channel at full, into slot 2 of each
	 * five-float vertex.
	 */
	private void resetColor() {
		float color = NumberUtils.intToFloatColor(-1);
		float[] vertices = this.vertices;
		for (int i = 0; i < vertices.length; i += 5)
			vertices[i + 2] = color;
	}
	
	/**
	 * Returns the cached array when clean. Otherwise each local point is scaled by
	 * width/regionWidth and height/regionHeight, shifted by the origin, multiplied by
	 * scaleX/scaleY, rotated, and moved to x+originX, y+originY. Example: region 64 wide, width
	 * 128, origin 64, local x 10 gives 20, then localX -44, which lands at x+20 when unrotated.
	 */
	private float[] updateVertices() {
		if (!dirty) 
			return vertices;
		dirty = false;
		float[] vertices = this.vertices;
		float centerX = x + originX;
		float centerY = y + originY;
		// These locals shadow the scaleX/scaleY fields, which the loop reads through this.
		float scaleX = this.width / region.getRegion().getRegionWidth();
		float scaleY = this.height / region.getRegion().getRegionHeight();
		float[] localVertices = this.region.getLocalVertices();
		float cos = MathUtils.cosDeg(rotation);
		float sin = MathUtils.sinDeg(rotation);
		for (int i = 0; i < localVertices.length; i += 2) {
			float x = localVertices[i] * scaleX;
			float y = localVertices[i + 1] * scaleY;
			float localX = x - originX;
			float localY = y - originY;
			if (this.scaleX != 1 || this.scaleY != 1) {
				localX *= this.scaleX;
				localY *= this.scaleY;
			}
			float worldX = localX * cos - localY * sin + centerX;
			float worldY = localY * cos + localX * sin + centerY;
			// i/2*5 turns a pair index into a five-float offset: i=4 is vertex 2, which starts at
			// index 10.
			vertices[i / 2 * 5] = worldX;
			vertices[i / 2 * 5 + 1] = worldY;
		}
		return vertices;
	}
	
	/** The region returned is the actual mutable region as used by this sprite. Do not set its vertices or UVs.
	 * @see #setRegion(PolygonRegion) */
	public final PolygonRegion getRegion() {
		return region;
	}

	/**
	 * A clean array is shifted by the delta instead of rebuilt. When the array is dirty the shift
	 * is skipped, since the rebuild adds this.x anyway.
	 */
	public final void setX(float x) {
		float deltaX = x - this.x;
		this.x += deltaX;
		if (dirty) return;
		float[] vertices = this.vertices;
		for (int i = 0; i < vertices.length; i += 5)
			vertices[i] += deltaX;
	}

	public final void setSize(float width, float height) {
		this.width = width;
		this.height = height;
		dirty = true;
	}

	/** Sets a new region and rebuilds the interleaved vertices from its local vertices and texture coordinates. The size
	 * is not changed; call {@link #setSize(float, float)} if needed. */
	public final void setRegion(PolygonRegion region) {
		this.region = region;
		float[] localVertices = region.getLocalVertices();
		float[] texCoords = region.getTextureCoords();

		if (this.vertices == null || localVertices.length != this.vertices.length)
			this.vertices = new float[localVertices.length / 2 * 5];
		for (int i = 0; i < localVertices.length / 2; i++) {
			this.vertices[i * 5] = localVertices[i * 2];
			this.vertices[i * 5 + 1] = localVertices[i * 2 + 1];
			this.vertices[i * 5 + 2] = tint.toFloatBits();
			this.vertices[i * 5 + 3] = texCoords[i * 2];
			this.vertices[i * 5 + 4] = texCoords[i * 2 + 1];
		}
		dirty = true;
	}

	public final void draw (RenderContext context) {
		// The first updateVertices call clears dirty, so the second returns the same array and
		// supplies its length.
		context.draw(this.region, this.updateVertices(), this.updateVertices().length);
	}

	public final float getWidth() {
		return width;
	}

	/** @see #setPosition(float, float) */
	public final void setY(float y) {
		float deltaY = y - this.y;
		this.y += deltaY;
		if (dirty) return;
		float[] vertices = this.vertices;
		for (int i = 0; i < vertices.length; i += 5)
			vertices[i + 1] += deltaY;
	}

	/**
	 * Same delta rule as setX and setY, applied to both axes in one pass.
	 */
	public final void setPosition(float x, float y) {
		float deltaX = x - this.x;
		float deltaY = y - this.y;
		this.x += deltaX;
		this.y += deltaY;
		if (dirty) return;
		float[] vertices = this.vertices;
		for (int i = 0; i < vertices.length; i += 5) {
			vertices[i] += deltaX;
			vertices[i + 1] += deltaY;
		}
	}

	public final float getHeight() {
		return height;
	}

	public final void setRotation(float rotation) {
		this.rotation = rotation;
		dirty = true;
	}

	public final void setOrigin(float originX, float originY) {
		this.originX = originX;
		this.originY = originY;
		dirty = true;
	}

	public final float getRotation() {
		return rotation;
	}

	public final void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
		dirty = true;
	}
}
