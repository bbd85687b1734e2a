/*
 * Gson exclusion strategy used when serializing Box2D fixture data. It drops the shape field of
 * FixtureDef and FixtureDefClipped. It also skips any class nested inside Shape, Body,
 * CircleShape, PolygonShape or Fixture.
 */
package physics;

import game.box2d.FixtureDefClipped;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.Shape;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;

public final class ShapeExclusionStrategy implements ExclusionStrategy {
	@Override
	public final boolean shouldSkipField(FieldAttributes field) {
		// Matching uses the exact declaring class plus the field name, so a "shape" field declared
		// in any other class is still serialized.
		return (field.getDeclaringClass() == FixtureDefClipped.class && field.getName().equals("shape")) || (field.getDeclaringClass() == FixtureDef.class && field.getName().equals("shape"));
	}

	@Override
	public final boolean shouldSkipClass(Class<?> clazz) {
		// getDeclaringClass returns the enclosing class of a member class and null for a top-level
		// class. The check therefore matches classes nested in these types, such as Shape.Type,
		// and not the listed classes themselves.
		return clazz.getDeclaringClass() == Shape.class || clazz.getDeclaringClass() == Body.class || clazz.getDeclaringClass() == CircleShape.class || clazz.getDeclaringClass() == PolygonShape.class || clazz.getDeclaringClass() == Fixture.class;
	}
}
