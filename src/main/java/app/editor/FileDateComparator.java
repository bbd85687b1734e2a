package app.editor;

import com.badlogic.gdx.files.FileHandle;

import java.util.Comparator;

final class FileDateComparator implements Comparator{

	/** Orders files from the most recently modified to the oldest. */
	@Override
	public int compare(final Object o1, final Object o2) {
		
		final FileHandle f1 = (FileHandle)o1;
		final FileHandle f2 = (FileHandle)o2;
		
		// The arguments are swapped, so larger (newer) timestamps sort first. Any non-FileHandle
		// argument fails the cast.
		return Long.valueOf(f2.lastModified()).compareTo(f1.lastModified());
	}
	
}
