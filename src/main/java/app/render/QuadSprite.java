/*
 * Draws a texture region as a horizontal three-slice strip of six triangles (18 vertices, 90
 * floats): a left cap, a stretchable middle and a right cap. The constructor writes texture
 * coordinates once, splitting the region's width at thirds through mapUVs. buildVertices then
 * writes positions and color. On each draw the color is refreshed from the DefinitionRender's
 * material color. When anything changed, draw rebuilds the positions and scales, rotates and
 * translates them about the strip's centre before submitting them.
 */
package app.render;

import app.editor.io.DefinitionRender;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;

public final class QuadSprite {
	/**
	 * Layout used by buildVertices: cellWidth is the left cap, offset the middle, cellSize the
	 * right cap and cellHeight the height.
	 */
	public float cellWidth;
	public float cellSize;
	public float offset;
	public float cellHeight;
	private TextureRegion region;
	private int frameX;
	private int frameY;
	Color color;
    int vertexCount;
    /**
     * Whole strip width, cellWidth + offset + cellSize; half of it is the rotation pivot's x.
     */
    private float totalWidth;
    private float[] vertices;
    private final int stride;

    private boolean dirty;

    private float rotation;

    private float x;

    private float y;
    private float scaleX; 
    private float scaleY;

    /**
     * Slice boundaries as fractions of the region, later mapped into atlas coordinates by mapUVs.
     */
    float v1;
    float u1;
    float u2;
    float u3;
    float u0;
    float v0;

	public QuadSprite (TextureRegion region) {
		this.scaleX = 1f;
		this.scaleY = 1f;
		this.stride = 5;
		this.color = new Color(1, 1, 1, 1);
		this.vertexCount = 6;
		// 15 floats per triangle: three vertices of x, y, color, u, v
		this.vertices = new float[this.vertexCount * 15];
		this.dirty = true;
		u0 = 0;
		u1 = 0.33f;
		u2 = 0.66f;
		u3 = 1f;
		v0 = 0;
		v1 = 1f;
		this.region = region;
		this.cellWidth = 32;
		this.cellSize = 32;
		this.cellHeight = 32;
		frameX = 0;
		frameY = 0;
		// Must follow the cell sizes: offset = 254 - 32 - 32 = 190, so totalWidth is 254.
		setOffset(254);
		// texture coordinates of the left, middle and right slices, two triangles each
		vertices[3] = u0;
		vertices[4] = v1;
		vertices[8] = u1;
		vertices[9] = v0;
		vertices[13] = u0;
		vertices[14] = v0;
		vertices[18] = u0;
		vertices[19] = v1;
		vertices[23] = u1;
		vertices[24] = v1;
		vertices[28] = u1;
		vertices[29] = v0;
		vertices[33] = u1;
		vertices[34] = v1;
		vertices[38] = u2;
		vertices[39] = v0;
		vertices[43] = u1;
		vertices[44] = v0;
		vertices[48] = u1;
		vertices[49] = v1;
		vertices[53] = u2;
		vertices[54] = v1;
		vertices[58] = u2;
		vertices[59] = v0;
		vertices[63] = u2;
		vertices[64] = v1;
		vertices[68] = u3;
		vertices[69] = v0;
		vertices[73] = u2;
		vertices[74] = v0;
		vertices[78] = u2;
		vertices[79] = v1;
		vertices[83] = u3;
		vertices[84] = v1;
		vertices[88] = u3;
		vertices[89] = v0;
		// Runs once, after all relative UVs are written; running it again would remap values that
		// are already mapped.
		this.vertices = mapUVs(this.vertices);
		buildVertices();
	}

	/**
	 * Linear mapping u = U + rel * (U2 - U). Example: region U 0.5, U2 0.75 and rel 0.33 give
	 * 0.5825. v is mapped the same way.
	 */
	private float[] mapUVs (float[] vertices) {
		float uRange = region.getU2() - region.getU();
		float vRange = region.getV2() - region.getV();
		// Starts at slot 3, the first vertex's u, and steps one vertex at a time.
		for (int i = 3; i < vertices.length; i += 5) {
			vertices[i] = region.getU() + vertices[i] * uRange;
			vertices[i + 1] = region.getV() + vertices[i + 1] * vRange;
		}
		return vertices;
	}

	/**
	 * Rewrites only the position and color slots, leaving u and v untouched. Positions are local,
	 * with the origin at the bottom-left. draw overwrites them with world coordinates, which is
	 * why it calls this before every transform.
	 */
	private void buildVertices() {
		// Set vertices positions: left slice, stretched middle slice, right slice
		float leftEdge = cellWidth;
		float middleEdge = cellWidth + offset;
		float rightEdge = cellWidth + offset + cellSize;
		float height = cellHeight;
		vertices[0] = 0;
		vertices[1] = 0;
		vertices[2] = color.toFloatBits();
		vertices[5] = leftEdge;
		vertices[6] = height;
		vertices[7] = color.toFloatBits();
		vertices[10] = 0;
		vertices[11] = height;
		vertices[12] = color.toFloatBits();
		vertices[15] = 0;
		vertices[16] = 0;
		vertices[17] = color.toFloatBits();
		vertices[20] = leftEdge;
		vertices[21] = 0;
		vertices[22] = color.toFloatBits();
		vertices[25] = leftEdge;
		vertices[26] = height;
		vertices[27] = color.toFloatBits();
		vertices[30] = leftEdge;
		vertices[31] = 0;
		vertices[32] = color.toFloatBits();
		vertices[35] = middleEdge;
		vertices[36] = height;
		vertices[37] = color.toFloatBits();
		vertices[40] = leftEdge;
		vertices[41] = height;
		vertices[42] = color.toFloatBits();
		vertices[45] = leftEdge;
		vertices[46] = 0;
		vertices[47] = color.toFloatBits();
		vertices[50] = middleEdge;
		vertices[51] = 0;
		vertices[52] = color.toFloatBits();
		vertices[55] = middleEdge;
		vertices[56] = height;
		vertices[57] = color.toFloatBits();
		vertices[60] = middleEdge;
		vertices[61] = 0;
		vertices[62] = color.toFloatBits();
		vertices[65] = rightEdge;
		vertices[66] = height;
		vertices[67] = color.toFloatBits();
		vertices[70] = middleEdge;
		vertices[71] = height;
		vertices[72] = color.toFloatBits();
		vertices[75] = middleEdge;
		vertices[76] = 0;
		vertices[77] = color.toFloatBits();
		vertices[80] = rightEdge;
		vertices[81] = 0;
		vertices[82] = color.toFloatBits();
		vertices[85] = rightEdge;
		vertices[86] = height;
		vertices[87] = color.toFloatBits();
	}

	/**
	 * Only these fields change. offset and totalWidth keep values computed from the old sizes
	 * until setOffset runs again.
	 */
	public final void reset() {
		this.cellWidth = 16;
		this.cellSize = 16;
		frameY = 0;
		frameX = 0;
	}

	/**
	 * The distance is the whole strip width. With 32 and 32 caps, setOffset(100) gives a middle of
	 * 36; a distance below the caps' sum makes the middle negative.
	 */
	public final void setOffset(float distance) {
		this.offset = (distance - this.cellWidth - cellSize);
		this.totalWidth = this.cellWidth + offset + cellSize;
		dirty = true;
	}

	/**
	 * The strip's centre lands at this point, because draw subtracts half the size before
	 * translating.
	 */
	public final void setPosition(float newX, float newY) {
		this.x = newX;
		this.y = newY;
		dirty = true;
	}

	public final void draw(DefinitionRender r, RenderContext spriteBatch) {
		// Comparing the packed bits before and after detects a material color change, which needs
		// new color slots.
		float previousColor = color.toFloatBits();
		color.set(r.getMaterialColor());
		if (color.toFloatBits() != previousColor) dirty = true;
		if (dirty) {
			buildVertices();
			dirty = false;
			float[] vertices_ = this.vertices;
			float cos = MathUtils.cosDeg(rotation);
			float sin = MathUtils.sinDeg(rotation);
			for (int i = 0; i < vertices_.length; i += 5) {
				float vertexX = vertices_[i] * 1;
				float vertexY = vertices_[i + 1] * 1;
				// The pivot is the strip's centre, e.g. (127, 16) for the constructor's layout.
				float originX = totalWidth / 2f;
				float originY = cellHeight / 2f;
				float localX = vertexX - originX;
				float localY = vertexY - originY;
				if (scaleX != 1 || scaleY != 1) {
					localX *= scaleX;
					localY *= scaleY;
				}
				// Counterclockwise rotation by the angle in degrees.
				float rotatedX = cos * localX - sin * localY;
				float rotatedY = localY * cos + localX * sin;
				vertices_[i] = x + rotatedX;
				vertices_[i + 1] = rotatedY + y;
			}
		}
		// All 90 floats are submitted on every call, whether or not anything was rebuilt.
		spriteBatch.draw(region.getTexture(), this.vertices, 0, this.vertices.length);
	}

	public final void setRotation(float angle) {
		this.rotation = (angle);
		dirty = true;
	}
}
