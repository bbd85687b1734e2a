/*
 * Four scenario states, from unloaded through loading, loaded and unloading.
 */
package axl.stages;

public enum ClippedStates {
	SCENARIO_UNLOADED,
	SCENARIO_LOADING,
	SCENARIO_LOADED,
	SCENARIO_UNLOADING
}
