package game.components;

import geometry.utils.PointDef;

/**
 * This is a static class that is used to map the PointDef.PointType enum values to switch case indices.
 */
final class PointTypeSwitchMap
{
	/**
	 * Indexed by PointType ordinal: 1 for pointAtSelf, 2 for pointAtActor, and 0 for any other
	 * constant.
	 */
	static final int[] $SwitchMap$axl$utils$PointDef$PointType;
	static 
	{
		// Create a new array of integers the length of the PointType enum.
		$SwitchMap$axl$utils$PointDef$PointType = new int[ PointDef.PointType.values( ).length ];

		// Populate the array of integers.
		try
		{
			// A NoSuchFieldError leaves this slot at 0.
			$SwitchMap$axl$utils$PointDef$PointType[ PointDef.PointType.pointAtSelf.ordinal(  ) ] = 1;
		}
		catch ( NoSuchFieldError e ) { }

		try
		{
			$SwitchMap$axl$utils$PointDef$PointType[ PointDef.PointType.pointAtActor.ordinal( ) ] = 2;
		}
		catch ( NoSuchFieldError e ) { }

	}  // End of static initializer.

}   // End of PointTypeSwitchMap declaration.
