package geometry.utils;

import app.editor.ShapeTypeClipped;
import app.editor.io.DefinitionBodyPhysics;
import game.box2d.FixtureDefClipped;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.ChainShape;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;

/**
 * Builds one fixture of the given shape type from pixel vertices (x,y pairs) and a body definition.
 */
public final class FixtureFactory {

	/**
	 * Vertices and the body definition's radius are in pixels and are scaled by metersPerPixel. With
	 * null vertices (or too few for the type) a circle type gets its circle and any other type a box
	 * of half size radius.
	 */
	public static Fixture createFixture(Body body, DefinitionBodyPhysics definition, FixtureDefClipped fixtureDef, float[] verticesPx, ShapeTypeClipped type, float metersPerPixel) {
		final float radius = definition.mBodyDef.radius * metersPerPixel;
		float[] vertices = null;
		if (verticesPx != null) {
			vertices = new float[verticesPx.length - verticesPx.length % 2];
			for (int i = 0; i < vertices.length; i++)
				vertices[i] = verticesPx[i] * metersPerPixel;
		}
		final int points = vertices == null ? 0 : vertices.length / 2;

		Shape shape;
		if (type == ShapeTypeClipped.circle) {
			CircleShape circle = new CircleShape();
			circle.setRadius(radius);
			shape = circle;
		} else if (type == ShapeTypeClipped.edge && points >= 2) {
			EdgeShape edge = new EdgeShape();
			edge.set(vertices[0], vertices[1], vertices[2], vertices[3]);
			shape = edge;
		} else if (type == ShapeTypeClipped.chain && points >= 2) {
			ChainShape chain = new ChainShape();
			chain.createChain(vertices);
			shape = chain;
		} else if (type == ShapeTypeClipped.chainLoop && points >= 3) {
			ChainShape chain = new ChainShape();
			chain.createLoop(vertices);
			shape = chain;
		} else {
			PolygonShape box = new PolygonShape();
			box.setAsBox(radius, radius);
			shape = box;
		}

		fixtureDef.shape = shape;
		final Fixture fixture = body.createFixture(fixtureDef);
		fixtureDef.shape = null;
		shape.dispose();
		return fixture;
	}
}
