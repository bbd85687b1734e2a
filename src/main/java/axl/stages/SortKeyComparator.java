/*
 * Orders DepthWindow instances by ascending depth; depths 4 and 1 give 3, so depth 1 sorts first.
 */
package axl.stages;

import app.editor.DepthWindow;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {
	   final StageEditor owner;
	   SortKeyComparator(StageEditor owner) {
		   this.owner = owner;
	   }

	   @Override
	   final public int compare(final Object first, final Object second) {
		   DepthWindow window1=(DepthWindow) first;
		   DepthWindow window2=(DepthWindow) second;
		   return window1.depth-window2.depth;
	   }

   }
