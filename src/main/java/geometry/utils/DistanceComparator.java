/*
 * Orders EditorActor objects by ascending priority, so findActorsNear gets the nearest actors
 * first.
 */
package geometry.utils;

import app.actors.EditorActor;

import java.util.Comparator;

final class DistanceComparator implements Comparator {
	@Override
	public final int compare(Object obj, Object obj2) {
		EditorActor e1 = (EditorActor) obj;
		EditorActor e2 = (EditorActor) obj2;
		return Double.compare(e1.priority, e2.priority);
	}
}
