/*
 * An ActorGroup at the origin that ParentSelector lists as its no-parent choice; toString makes
 * the select box show it as null.
 */
package app.editor;

import app.actors.ActorGroup;
import app.editor.io.ExplosionSaveable;

final class NullParentItem extends ActorGroup
{
	final ParentSelector		owner;
			
	NullParentItem ( ParentSelector owner, ExplosionSaveable ss )
	{
		super ( ss, 0f, 0f );
		
		this.owner = owner;
	}
	
	@Override
	public final String toString ( )
	{
		return "null";
	}
}
