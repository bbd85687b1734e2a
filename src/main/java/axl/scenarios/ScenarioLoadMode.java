/*
 * Four load modes, named for what is cleared when a scenario loads.
 */
package axl.scenarios;

public enum ScenarioLoadMode {
	CLEAR_ALL,
	NO_CLEAR,
	CLEAR_PAUSES,
	CLEAR_STAGES_HUD
}
