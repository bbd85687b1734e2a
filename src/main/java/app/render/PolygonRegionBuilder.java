package app.render;

import app.core.GameApp;
import app.editor.io.DefinitionFileSourceTexture;
import app.editor.io.DefinitionMaterialInstance;
import app.editor.io.DefinitionPsh;
import app.editor.io.pshInfo;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Builds polygon regions from a geometry outline and a pixel shape texture, and reads the pixel shapes (.psh) of a
 * project.
 */
public class PolygonRegionBuilder {

	/**
	 * Triangulates the outline (x, y pairs) and fills it with the material's texture. When the shape's outline has as
	 * many points as this one, each point takes the texture coordinate of the shape's matching point; otherwise the
	 * texture is spread over the outline's bounds, or over the bounds of the traced outline verticesPSH in mapping
	 * mode 1, grown or shrunk about their centre by the scale ratio.
	 */
	public PolygonRegion build(pshInfo shape, float[] outline, DefinitionPsh psh, DefinitionMaterialInstance material) {
		final DefinitionFileSourceTexture source = material.getMaterial().getTexture();
		// The packed player finds the texture as a region of an atlas page.
		final TextureRegion texture = GameApp.instance.editorMode ? GameApp.instance.assets.getRegion(source.getFilename(), material.getMaterial())
				: new TextureRegion(source.getTextureInstance(), source.getPlatformTextureWidth(), source.getPlatformTextureHeight());

		final Array<Vector2> points = new Array<Vector2>();
		final HashMap<Vector2, Integer> pointIndex = new HashMap<Vector2, Integer>();
		for (int i = 0; i + 1 < outline.length; i += 2) {
			final Vector2 point = new Vector2(outline[i], outline[i + 1]);
			pointIndex.putIfAbsent(point, i);
			points.add(point);
		}
		final ArrayList<Vector2> triangles = new ArrayList<Vector2>();
		GameApp.instance.triangulator.triangulate(points, triangles);

		final float[] pointCoords = new float[outline.length];
		if (shape != null && shape.texture_main != null && shape.texture_main.length == outline.length) {
			System.arraycopy(shape.texture_main, 0, pointCoords, 0, outline.length);
		} else {
			final float[] mapped = psh.mMappingMode == 1 && psh.verticesPSH != null ? psh.verticesPSH : outline;
			float minX = Float.MAX_VALUE, minY = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, maxY = -Float.MAX_VALUE;
			for (int i = 0; i + 1 < mapped.length; i += 2) {
				minX = Math.min(minX, mapped[i]);
				maxX = Math.max(maxX, mapped[i]);
				minY = Math.min(minY, mapped[i + 1]);
				maxY = Math.max(maxY, mapped[i + 1]);
			}
			final float ratio = psh.mScaleRatio != 0 ? psh.mScaleRatio : 1f;
			final float width = Math.max(maxX - minX, 1f) * ratio;
			final float height = Math.max(maxY - minY, 1f) * ratio;
			final float centreX = (minX + maxX) / 2f;
			final float centreY = (minY + maxY) / 2f;
			for (int i = 0; i + 1 < outline.length; i += 2) {
				pointCoords[i] = 0.5f + (outline[i] - centreX) / width;
				pointCoords[i + 1] = 0.5f - (outline[i + 1] - centreY) / height;
			}
		}

		final float[] vertices = new float[triangles.size() * 2];
		final float[] coords = new float[vertices.length];
		for (int i = 0; i < triangles.size(); i++) {
			final Vector2 p = triangles.get(i);
			final int index = pointIndex.get(p);
			vertices[i * 2] = p.x;
			vertices[i * 2 + 1] = p.y;
			coords[i * 2] = pointCoords[index];
			coords[i * 2 + 1] = pointCoords[index + 1];
		}
		return new PolygonRegion(texture, vertices, coords);
	}

	/**
	 * Reads the shapes of a .psh file. A line "i name" starts a shape (an image extension is dropped), "l" gives its
	 * label, and "s", "v", "u" and "z" give comma separated floats: the outline, its triangles, the triangles' texture
	 * coordinates and the outline's texture coordinates. Other lines are skipped.
	 */
	public Array<pshInfo> readShapes(FileHandle file) {
		final Array<pshInfo> shapes = new Array<pshInfo>();
		pshInfo shape = null;
		for (String line : file.readString("UTF-8").split("\r?\n")) {
			line = line.trim();
			if (line.isEmpty()) continue;
			final String value = line.substring(1).trim();
			switch (line.charAt(0)) {
			case 'i':
				shape = new pshInfo();
				shape.filename = value.toLowerCase().endsWith(".png") ? value.substring(0, value.length() - 4) : value;
				shapes.add(shape);
				break;
			case 'l':
				if (shape != null) shape.label = value;
				break;
			case 's':
				if (shape != null) shape.vertices_main = parseFloats(value);
				break;
			case 'v':
				if (shape != null) shape.vertices_triangulated = parseFloats(value);
				break;
			case 'u':
				if (shape != null) shape.texture_triangulated = parseFloats(value);
				break;
			case 'z':
				if (shape != null) shape.texture_main = parseFloats(value);
				break;
			default:
				break;
			}
		}
		return shapes;
	}

	private static float[] parseFloats(String values) {
		final String[] parts = values.split(",");
		final float[] floats = new float[parts.length];
		for (int i = 0; i < parts.length; i++)
			floats[i] = Float.parseFloat(parts[i].trim());
		return floats;
	}
}
