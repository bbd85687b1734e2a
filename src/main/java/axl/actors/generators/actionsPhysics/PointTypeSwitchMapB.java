/*
 * Table from PointType ordinal to a case number: pointAtSelf maps to 1, pointAtActor to 2, and
 * every other ordinal stays 0.
 */
package axl.actors.generators.actionsPhysics;

import geometry.utils.PointDef.PointType;

/** Maps PointType ordinals to switch case indices.
 *
 */
final class PointTypeSwitchMapB {

	static final int[] map;

	static {
		map = new int[PointType.values().length];

		// Swallowing NoSuchFieldError leaves a missing constant's slot at 0 instead of failing
		// class initialization.
		try {
			map[PointType.pointAtSelf.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[PointType.pointAtActor.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
	}

}
