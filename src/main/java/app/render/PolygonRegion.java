package app.render;

import app.core.GameApp;
import app.editor.io.DefinitionRender;
import app.editor.io.pshInfo;
import axl.actors.attachments.DefinitionAttachmentHolder;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * A texture region drawn as a list of triangles (x, y pairs in pixels, three vertices a triangle), with the morph
 * state that tweens change: vertex offsets, texture offsets, morph scale and colour.
 */
public class PolygonRegion implements Morphable {
	public static int createdCount, disposedCount;

	private TextureRegion region;
	private float[] localVertices;
	/** u, v pairs in the region's own 0..1 range, v pointing down the image; mapped into the texture by mapTextureCoords. */
	private float[] regionCoords;
	private float[] textureCoords;
	private float[] localVerticesOffsets;
	private float[] textureCoordsOffsets;
	private float textureRotation;
	private float scaleMorphX = 1f, scaleMorphY = 1f;
	private float dumb;
	private final Color color = new Color(1, 1, 1, 1);

	/** A shape read from a .psh file; the texture comes later through setAtlasRegion. */
	public PolygonRegion(pshInfo info) {
		init(info.vertices_triangulated.clone(), info.texture_triangulated.clone());
	}

	/** Triangulates the outline (x, y pairs) and maps the texture by position, scaled by the render's texture scale. */
	public PolygonRegion(TextureRegion region, float[] outline, GameApp app, boolean repeatU, boolean repeatV, DefinitionRender render) {
		this.region = region;
		final Array<Vector2> points = new Array<Vector2>();
		for (int i = 0; i + 1 < outline.length; i += 2) {
			points.add(new Vector2(outline[i], outline[i + 1]));
		}
		final ArrayList<Vector2> triangles = new ArrayList<Vector2>();
		app.triangulator.triangulate(points, triangles);

		final float textureWidth = region.getRegionWidth() * (render != null ? render.mTextureRegionScaleX : 1f);
		final float textureHeight = region.getRegionHeight() * (render != null ? render.mTextureRegionScaleY : 1f);
		final float[] vertices = new float[triangles.size() * 2];
		final float[] coords = new float[vertices.length];
		for (int i = 0; i < triangles.size(); i++) {
			final Vector2 p = triangles.get(i);
			vertices[i * 2] = p.x;
			vertices[i * 2 + 1] = p.y;
			coords[i * 2] = p.x / textureWidth;
			coords[i * 2 + 1] = 1f - p.y / textureHeight;
		}
		final Texture texture = region.getTexture();
		if (texture != null && (repeatU || repeatV)) {
			texture.setWrap(repeatU ? TextureWrap.Repeat : texture.getUWrap(), repeatV ? TextureWrap.Repeat : texture.getVWrap());
		}
		init(vertices, coords);
	}

	/** Triangles (x, y pairs) with u, v pairs in the region's 0..1 range, v pointing down the image. */
	PolygonRegion(TextureRegion region, float[] vertices, float[] coords) {
		this.region = region;
		init(vertices, coords);
	}

	private void init(float[] vertices, float[] coords) {
		this.localVertices = vertices;
		this.regionCoords = coords;
		this.textureCoords = new float[coords.length];
		this.localVerticesOffsets = new float[vertices.length];
		this.textureCoordsOffsets = new float[coords.length];
		mapTextureCoords();
		createdCount++;
	}

	/** Rotates the region coordinates by textureRotation degrees about the region centre and maps them into the texture. */
	private void mapTextureCoords() {
		final float cos = MathUtils.cosDeg(textureRotation);
		final float sin = MathUtils.sinDeg(textureRotation);
		final float u = region != null ? region.getU() : 0f;
		final float v = region != null ? region.getV() : 0f;
		final float uWidth = region != null ? region.getU2() - u : 1f;
		final float vHeight = region != null ? region.getV2() - v : 1f;
		for (int i = 0; i + 1 < regionCoords.length; i += 2) {
			final float x = regionCoords[i] - 0.5f;
			final float y = regionCoords[i + 1] - 0.5f;
			textureCoords[i] = u + (x * cos - y * sin + 0.5f) * uWidth;
			textureCoords[i + 1] = v + (x * sin + y * cos + 0.5f) * vHeight;
		}
	}

	public void setAtlasRegion(AtlasRegion atlasRegion) {
		this.region = atlasRegion;
		mapTextureCoords();
	}

	public void setTextureRotation(float degrees) {
		this.textureRotation = degrees;
		mapTextureCoords();
	}

	public TextureRegion getRegion() {
		return region;
	}

	public TextureRegion getTextureRegion() {
		return region;
	}

	@Override
	public float[] getLocalVertices() {
		return localVertices;
	}

	public float[] getTextureCoords() {
		return textureCoords;
	}

	@Override
	public float[] getLocalVerticesOffsets() {
		return localVerticesOffsets;
	}

	@Override
	public float[] getTextureCoordsOffsets() {
		return textureCoordsOffsets;
	}

	/** Puts the morph state back to its start: no offsets, unit morph scale. */
	public void applyAttachment(DefinitionAttachmentHolder holder) {
		java.util.Arrays.fill(localVerticesOffsets, 0f);
		java.util.Arrays.fill(textureCoordsOffsets, 0f);
		scaleMorphX = 1f;
		scaleMorphY = 1f;
		dumb = 0f;
	}

	public void applyAttachments(DefinitionAttachmentHolder holder) {
		applyAttachment(holder);
	}

	public void bindAttachment(DefinitionAttachmentHolder holder) {
		applyAttachment(holder);
	}

	@Override
	public Color getColor() {
		return color;
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		color.set(r, g, b, a);
	}

	public void setColor(Color color) {
		this.color.set(color);
	}

	public void setAlpha(float alpha) {
		color.a = alpha;
	}

	public void setTint(Color tint) {
		setColor(tint);
	}

	public void setTintAlpha(float alpha) {
		setAlpha(alpha);
	}

	@Override
	public float getDumb() {
		return dumb;
	}

	@Override
	public void setDumb(float dumb) {
		this.dumb = dumb;
	}

	@Override
	public float getScaleMorphX() {
		return scaleMorphX;
	}

	@Override
	public float getScaleMorphY() {
		return scaleMorphY;
	}

	@Override
	public void setScaleMorphX(float scaleMorphX) {
		this.scaleMorphX = scaleMorphX;
	}

	@Override
	public void setScaleMorphY(float scaleMorphY) {
		this.scaleMorphY = scaleMorphY;
	}

	/** The texture belongs to its atlas or material and is left alone. */
	public void dispose() {
		disposedCount++;
		region = null;
	}
}
