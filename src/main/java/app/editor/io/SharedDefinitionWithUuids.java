/*
 * A shared definition that also keeps a list of UUID strings.
 */
package app.editor.io;

import com.badlogic.gdx.utils.Array;

//-----------------------------------------------------------------------------------------------------------
public abstract class SharedDefinitionWithUuids extends _SharedDefinition
{
	public Array<String> uuids=new Array<String>();

	@Override
	public String toString()
	{
		// Appends the UUID count, so a parent string "X" with three UUIDs gives "X:uuids.size=3".
		return super.toString()+":uuids.size="+this.uuids.size;
	}
}
