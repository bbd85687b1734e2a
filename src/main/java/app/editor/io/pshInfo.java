/*
 * Holds a named polygon shape as flat x,y float arrays: its outline, its triangulated vertices,
 * and texture coordinates for each. createCircleMapping builds one for a circle. It gets circle
 * points from GeometryUtils2, puts them in one closed contour of a ShapeMesh, rebuilds the mesh,
 * then flattens the mesh's outline, merged points and normalized data into the four arrays. debug
 * prints three of the arrays as coordinate pairs, and toString gives the filename.
 */
package app.editor.io;

import geometry.utils.GeometryUtils2;
import geometry.utils.Contour;
import geometry.utils.ShapeMesh;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

///----------------------------------------------------------------------------------------------------------------------
public class pshInfo
{
	public String filename;
	public String label;
	public float[] vertices_main; //[] pos x/y
	public float[] vertices_triangulated; //seperate [] pos x/y
	/**
	 * Flat x,y pairs taken from the mesh's normalized outline.
	 */
	public float[] texture_main;

	/**
	 * Flat x,y pairs taken from the mesh's normalized points.
	 */
	public float[] texture_triangulated;

	//----------------------------------------------------------------------------------------------------------
	public static pshInfo createCircleMapping(final float angleStep)
	{
		final pshInfo info = new pshInfo();
		final ShapeMesh shapeMesh=new ShapeMesh();

		final Array<Vector2> points=new Array<Vector2>();
		final Array<Vector2> uvs=new Array<Vector2>();
		GeometryUtils2.buildCirclePoints(angleStep,points,uvs);

		final Contour contour = new Contour();
		contour.points.addAll(points);
		contour.closed=true;
		// The contour is added before rebuildMesh so the mesh is built from these circle points.
		shapeMesh.contours.add(contour);

		// Runs after the contour is in place and before any mesh field below is flattened.
		shapeMesh.rebuildMesh();

		// The suffix is the number of steps in a full turn: angleStep 30 gives 360/30 = 12, so
		// "sampler.circle.12". The cast truncates first, so 7.5 gives 360/7 = 51, and an angleStep
		// below 1 casts to 0 and throws ArithmeticException.
		info.filename = "sampler.circle."+(360/(int)angleStep);

		info.texture_main=GeometryUtils2.flatten(shapeMesh.normalizedOutline);
		// Outline vertices come from the single contour added above, index 0.
		info.vertices_main=GeometryUtils2.flatten(shapeMesh.contours.get(0).points);
		info.vertices_triangulated=GeometryUtils2.flatten(shapeMesh.mergedPoints);
		
		info.texture_triangulated=GeometryUtils2.flatten(shapeMesh.normalizedPoints);

		return info;
	}
	
	public void debug()
	{
		System.out.println("V-----");
		// Each array is read in pairs, so it must be non-null and of even length; an odd length
		// throws ArrayIndexOutOfBoundsException on the last i+1.
		for(int i=0;i<vertices_triangulated.length;i+=2)
		{
			System.out.println("+v = "+this.vertices_triangulated[i]+","+this.vertices_triangulated[i+1]);
		}
		System.out.println("S-----");
		for(int i=0;i<vertices_main.length;i+=2)
		{
			System.out.println("+s = "+this.vertices_main[i]+","+this.vertices_main[i+1]);
		}
		System.out.println("U-----");
		for(int i=0;i<texture_triangulated.length;i+=2)
		{
			System.out.println("+u = "+this.texture_triangulated[i]+","+this.texture_triangulated[i+1]);
		}
	}

	@Override
	public String toString()
	{
		// Null for an instance not made by createCircleMapping, since filename is only set there.
		return this.filename;
	}
}
