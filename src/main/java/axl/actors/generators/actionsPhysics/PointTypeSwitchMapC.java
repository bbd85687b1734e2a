/*
 * Table from PointType ordinal to a case number: pointAtSelf maps to 1, pointAtContactResponse to
 * 2, pointAtActor to 3, and every other ordinal stays 0, so this table carries one more case than
 * the others.
 */
package axl.actors.generators.actionsPhysics;

import geometry.utils.PointDef.PointType;

/** Maps PointType ordinals to switch case indices.
 *
 */
final class PointTypeSwitchMapC {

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
			map[PointType.pointAtContactResponse.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[PointType.pointAtActor.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}

}
