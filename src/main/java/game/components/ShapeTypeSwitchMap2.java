package game.components;

import com.badlogic.gdx.physics.box2d.Shape;

/**
 * This is a static class that is used to map the Box2D Shape.Type enum values to switch case indices.
 */
final class ShapeTypeSwitchMap2
{
	/**
	 * Indexed by Shape.Type ordinal: Circle 1, Chain 2, Edge 3, Polygon 4. A slot left at 0
	 * matches no case.
	 */
	static final int[] $SwitchMap$com$badlogic$gdx$physics$box2d$Shape$Type;
	static
	{
		// Create a new array of integers the length of the Shape.Type enum.
		$SwitchMap$com$badlogic$gdx$physics$box2d$Shape$Type = new int[ Shape.Type.values( ).length ];
		
		// Populate the array of integers.
		try
		{
			$SwitchMap$com$badlogic$gdx$physics$box2d$Shape$Type[ Shape.Type.Circle.ordinal(  ) ] = 1;
		}
		catch ( NoSuchFieldError ex ) { }

		// Separate try blocks keep one absent constant from stopping the rest from being filled
		// in.
		try
		{
			$SwitchMap$com$badlogic$gdx$physics$box2d$Shape$Type[ Shape.Type.Chain.ordinal(   ) ] = 2;
		}
		catch ( NoSuchFieldError ex ) { }

		try
		{
			$SwitchMap$com$badlogic$gdx$physics$box2d$Shape$Type[ Shape.Type.Edge.ordinal(    ) ] = 3;
		}
		catch ( NoSuchFieldError ex ) { }

		try
		{
			$SwitchMap$com$badlogic$gdx$physics$box2d$Shape$Type[ Shape.Type.Polygon.ordinal( ) ] = 4;
		}
		catch ( NoSuchFieldError ex ) { }
		
	}  // End of static initializer.

}   // End of ShapeTypeSwitchMap2 declaration.
