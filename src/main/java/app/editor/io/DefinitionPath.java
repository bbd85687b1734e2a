/*
 * Turns a flat list of x,y control points into a Catmull-Rom spline sampled at `segments` evenly
 * spaced parameters. It draws that spline for debugging and builds a band-shaped polygon from it.
 * drawDebug closes the spline only for a TweenActor whose geometry component is marked
 * PATH_CLOSED. The other two methods always use an open spline. Sampling uses t = i / (segments -
 * 1), so at least two segments are needed for the first and last samples to land on 0 and 1.
 */
package app.editor.io;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.attachments.ColorAttachment;
import game.components.ComponentGeometry;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.CatmullRomSpline;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import toxi.geom.Line2D;
import toxi.geom.Vec2D;

public class DefinitionPath extends _SharedDefinition {

	public 			String         		name;
	/**
	 * Transient, so serializers that honour the modifier leave it out.
	 */
	transient float							time = 0;

	/**
	 * 15 samples give parameter steps of 1/14 along the spline.
	 */
	public 			int					segments		= 15;
	private 		int					heightStart     = 10;
	private 		int					heightEnd  		= 10;


	@Override
	public void createUI(Table panel, Skin skin, EditorActor state,ColorAttachment cAtt) {
		super.createUI(panel, skin, state,cAtt);
		new SegmentsSlider(this,panel,skin,"segments");
		panel.pack();
	}

	public void drawDebug(SpriteBatch batch, ShapeRenderer shapeRenderer, float alpha, Object actor,
			float[] originalPathVertices) {

		// Expects an even-length array of x,y pairs; each pair becomes one control point.
		Vector2[] mouseVertices = new Vector2[originalPathVertices.length / 2];

		for (int i = 0, mouseVerticesIndex = 0; i < originalPathVertices.length; i += 2, mouseVerticesIndex++) {
			mouseVertices[mouseVerticesIndex] = new Vector2(originalPathVertices[i], originalPathVertices[i + 1]);
		}


		shapeRenderer.begin(ShapeType.Line);

		int pathSegments 	= segments;
		Vector2[] vertices 	= new Vector2[pathSegments];
		Vector2[] angles 	= new Vector2[pathSegments];

		boolean closed = false;
		if (actor instanceof TweenActor) {
			ComponentGeometry geometry = ((TweenActor)actor).saveData.findComponent(ComponentGeometry.class);
			// Any other actor type, or one without a geometry component, keeps the spline open.
			if ( geometry!=null) if (geometry.mType==VerticeType.PATH_CLOSED) closed = true;
		}

		CatmullRomSpline spline = new CatmullRomSpline<Vector2>(mouseVertices, closed);

		for (int i = 0; i < pathSegments; i++) {
			vertices[i] = new Vector2();
			angles[i] = new Vector2();
			// Example with 15 segments: i = 7 samples t = 0.5, and i = 14 samples t = 1, the end
			// of the spline.
			spline.valueAt(vertices[i], i / (pathSegments - 1f));
			spline.derivativeAt(angles[i], i / (pathSegments - 1f));
		}

		/// draw outside Spline

		/// set color
		shapeRenderer.setColor(1, 1, 0, 2f * alpha);
		{
			Vector2 vertex1;
			Vector2 vertex2;

			/// from <start> to <final-1>
			for (int i = 0; i < pathSegments - 1; i++) {
				/// vertices
				vertex1 = vertices[i];
				// Consecutive samples are joined, so 15 samples produce 14 line pieces.
				vertex2 = vertices[i + 1];
				/// draw
				shapeRenderer.line(vertex1, vertex2);
			}
		}
		shapeRenderer.setColor(1, 1, 1, 1);
		// The renderer is ended here because the loop below begins and ends its own batch for each
		// segment.
		shapeRenderer.end();


		/// draw inside Spline
		for (int i = 0; i < pathSegments - 1; i++) {
			Line2D pathLine = new Line2D(vertices[i].x,vertices[i].y,vertices[i+1].x,vertices[i+1].y);
			int pathSize = 50;
			shapeRenderer.begin(ShapeType.Line);
			// The vector comes from the segment's Line2D through the chained one-letter calls,
			// using 50 as length and -1 as factor. It is then added to the segment's start point.
			Vec2D pathNormal = pathLine.a().c().a(pathSize).c(-1);
			Vec2D vertexOffset = new Vec2D(pathNormal.x+vertices[i].x,pathNormal.y+vertices[i].y);
			shapeRenderer.setColor(1, 0.5f, 1, 0.2f);
			shapeRenderer.setColor(1, 1, 1, 0.1f);
			// Each short line runs from that offset point back to the sample it starts from.
			shapeRenderer.line(vertexOffset.x, vertexOffset.y, vertices[i].x,vertices[i].y);
			shapeRenderer.end();
		}

	}

	public float[] getPathOutlineOffseted(float[] source) {
		/// generate Vertices from catmullRom spline
		Vector2[] splinedVertices = getSplinedVertices(source,false,segments);

		///create points in right place
		float vertexX,vertexX1,vertexX2;
		float vertexY,vertexY1,vertexY2;

		int pathSegments = segments;
		// The band width comes only from heightStart.
		int pathSize = heightStart;
		// The polygon is seeded with the raw control points before any spline samples are passed
		// to it.
		OutlinePolygon polygon = new OutlinePolygon(source);
		// First pass: the samples are handed to polygon.a in order, from start to end.
		for (int i=0;i<pathSegments;i++) {
			vertexX= splinedVertices[i].x;
			vertexY= splinedVertices[i].y;
			polygon.a(vertexX, vertexY);
		}
		// Second pass runs backwards from the last sample to the second one. Each sample is offset
		// by a vector derived from its segment towards the previous sample, so the offset side
		// comes back along the path.
		for (int i=pathSegments-1;i>0;i--) {
			vertexX1= splinedVertices[i].x;
			vertexY1= splinedVertices[i].y;
			vertexX2= splinedVertices[i-1].x;
			vertexY2= splinedVertices[i-1].y;

			Line2D pathLine = new Line2D(vertexX1,vertexY1,vertexX2,vertexY2);
			Vec2D pathNormal = pathLine.a().c().a(pathSize);
			Vec2D vertexOffset = new Vec2D(pathNormal.x+vertexX1,pathNormal.y+vertexY1);
			polygon.a(vertexOffset.x, vertexOffset.y);
		}

		// close
		vertexX1= splinedVertices[1].x;
		vertexY1= splinedVertices[1].y;
		vertexX2= splinedVertices[0].x;
		vertexY2= splinedVertices[0].y;
		Line2D pathLine = new Line2D(vertexX1,vertexY1,vertexX2,vertexY2);
		Vec2D pathNormal = pathLine.a().c().a(pathSize);
		Vec2D vertexOffset = new Vec2D(pathNormal.x+vertexX2,pathNormal.y+vertexY2);
		polygon.a(vertexOffset.x, vertexOffset.y);


		return polygon.toFloatArray();
	}

	public Vector2[] getSplinedVertices(float[] source,boolean isClosed, int pathSegments) {

		// Source is read as x,y pairs, so an even length is expected.
		Vector2[] boxVertices1 = new Vector2[source.length / 2];

		for (int i = 0, boxVerticesIndex = 0; i < source.length; i += 2, boxVerticesIndex++) {
			boxVertices1[boxVerticesIndex] = new Vector2(source[i], source[i + 1]);
		}

		Vector2[] vertices = new Vector2[pathSegments];
		// isClosed is not passed on here; the spline is built open.
		CatmullRomSpline spline = new CatmullRomSpline<Vector2>(boxVertices1, false);
		for (int i = 0; i < pathSegments; i++) {
			vertices[i] = new Vector2();
			spline.valueAt(vertices[i], i / (pathSegments - 1f));
		}


		return vertices;
	}


}
