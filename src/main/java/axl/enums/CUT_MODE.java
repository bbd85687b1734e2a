/*
 * Two cut modes; next() cycles, wrapping from UNION back to DIFFERENCE.
 */
package axl.enums;

public enum CUT_MODE {
	DIFFERENCE,
	UNION;

	public CUT_MODE next() {
		final CUT_MODE[] modes = values();
		return modes[(ordinal() + 1) % modes.length];
	}
}
