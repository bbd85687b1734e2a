/*
 * Builds a lookup from EDIT_MODE ordinal to a case number, BRUSH 1 through JOINTS 5. Each
 * assignment is wrapped so that a constant absent at run time, which raises NoSuchFieldError, only
 * leaves its slot at 0.
 */
package app.editor;

final class EditModeSwitchMap
{
	/**
	 * Sized to the enum's constant count, so every ordinal indexes in range; any slot not set
	 * below reads 0.
	 */
	static final int[] mMap = new int [ EDIT_MODE.values ( ).length ];
	
	static
	{
		try
		{
			mMap[ EDIT_MODE.BRUSH.ordinal ( )] = 1;
		}
		catch ( NoSuchFieldError e )
		{}

		try
		{
			mMap[ EDIT_MODE.OBJECT.ordinal ( )] = 2;
		}
		catch ( NoSuchFieldError e )
		{}

		try
		{
			mMap[ EDIT_MODE.VERTICES.ordinal ( )] = 3;
		}
		catch ( NoSuchFieldError e )
		{}

		try
		{
			mMap[ EDIT_MODE.PATHS.ordinal ( )] = 4;
		}
		catch ( NoSuchFieldError e )
		{}

		try
		{
			mMap[ EDIT_MODE.JOINTS.ordinal ( )] = 5;
		}
		catch ( NoSuchFieldError e )
		{}

	}
}
