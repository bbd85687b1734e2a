/*
 * Orders collapsible windows by ascending depth when sorting.
 */
package axl.stages;

import app.editor.CollapsibleWindow;

import java.util.Comparator;

   final class DepthComparator implements Comparator {
	   final StageEditor owner;
	   DepthComparator(StageEditor owner) {
		   this.owner = owner;
	   }

	   @Override
	   final public int compare(final Object first, final Object second) {
		   CollapsibleWindow window1=(CollapsibleWindow) first;
		   CollapsibleWindow window2=(CollapsibleWindow) second;
		   // Negative when the first window is shallower: depths 2 and 5 give -3, so depth 2 sorts
		   // first.
		   return window1.depth-window2.depth;
	   }

   }
