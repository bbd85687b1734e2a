/*
 * Orders editor actors by the zIndex in their save data, lowest first. A pair is treated as equal
 * when either actor lacks save data.
 */
package app.editor.io;

import app.actors.EditorActor;

import java.util.Comparator;

//----------------------------------------------------------------------------
final class ZIndexComparator implements Comparator
{
	final Savefile savefile;

	ZIndexComparator(Savefile f)
	{
		super();
		this.savefile = f;
	}

	@Override
	public final int compare(Object _left,Object _right)
	{
		// A non-EditorActor argument makes this cast throw; a null argument passes the cast and
		// gives 0 through the check below.
		final EditorActor l = (EditorActor)_left;
		final EditorActor r = (EditorActor)_right;

		int result = 0;
		if (l instanceof EditorActor && r instanceof EditorActor)
		{
			if (l.saveData != null && r.saveData != null)
			{
				// The sign of the difference decides the order: zIndex 3 against 7 gives -4, so
				// the left actor sorts first.
				result = l.saveData.zIndex - r.saveData.zIndex;
			}
		}
		return result;
	}
}
