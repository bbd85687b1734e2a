/*
 * Table from ScenarioType ordinal to a switch case number, where GAMEPLAY0 gives 1 and any other
 * constant gives 0.
 */
package gamelogic.santa;

import axl.scenarios.ScenarioType;

/** Maps ScenarioType constants to switch case indices. */
final class ScenarioTypeSwitchMap {
	static final int[] $SwitchMap$axl$scenarios$ScenarioType = new int[ScenarioType.values().length];

	static {
		try {
			$SwitchMap$axl$scenarios$ScenarioType[ScenarioType.GAMEPLAY0.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
	}
}
