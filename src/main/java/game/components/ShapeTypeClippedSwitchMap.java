package game.components;

import app.editor.ShapeTypeClipped;

/**
 * This is a static class that is used to map the ShapeTypeClipped enum values to switch case indices.
 */
final class ShapeTypeClippedSwitchMap
{
	/**
	 * Indexed by ShapeTypeClipped ordinal: circle maps to 1, and every other constant stays 0 and
	 * matches no case.
	 */
	static final int[] $SwitchMap$axl$editor$ShapeTypeClipped;
	static
	{
		// Create a new array of integers the length of the ShapeTypeClipped enum.
		$SwitchMap$axl$editor$ShapeTypeClipped = new int[ ShapeTypeClipped.values( ).length ];
		
		// Populate the array of integers.
		try
		{
			$SwitchMap$axl$editor$ShapeTypeClipped[ ShapeTypeClipped.circle.ordinal( ) ] = 1;
		}
		catch ( NoSuchFieldError ex ) { }
		
	}  // End of static initializer.

}   // End of ShapeTypeClippedSwitchMap declaration.
