/*
 * Writes a pixel-shape file holding two shapes, and checks that readShapes splits it at the blank
 * line into shapes with their file names and vertices. It also checks that a PolygonRegion built
 * from a shape keeps its vertices and texture coordinates.
 */
package app.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import app.editor.io.pshInfo;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PolygonRegionBuilderTest
{
	@Test
	void projectPixelShapesBecomeRegionsOfTheirTriangles(@TempDir Path dir) throws Exception
	{
		File file = dir.resolve("texture0.psh").toFile();
		// Each line starts with a one-letter key; the second shape has only its i, v and u lines.
		Files.writeString(file.toPath(), "i rock.png\n"
				+ "s 0,0, 10,0, 10,10\n"
				+ "v 0,0,10,0,10,10\n"
				+ "u 0,1,1,1,1,0\n"
				+ "z 0,1,1,1,1,0\n"
				+ "\n"
				+ "i leaf\n"
				+ "v 0,0,4,0,0,4\n"
				+ "u 0,1,1,1,0,0\n");

		Array<pshInfo> shapes = new PolygonRegionBuilder().readShapes(new FileHandle(file));

		assertEquals(2, shapes.size);
		// The name "rock.png" comes back without its extension.
		assertEquals("rock", shapes.get(0).filename);
		assertArrayEquals(new float[] {0, 0, 10, 0, 10, 10}, shapes.get(0).vertices_main);
		assertEquals("leaf", shapes.get(1).filename);
		PolygonRegion leaf = new PolygonRegion(shapes.get(1));
		assertArrayEquals(new float[] {0, 0, 4, 0, 0, 4}, leaf.getLocalVertices());
		assertArrayEquals(new float[] {0, 1, 1, 1, 0, 0}, leaf.getTextureCoords(), 1e-6f);
	}
}
