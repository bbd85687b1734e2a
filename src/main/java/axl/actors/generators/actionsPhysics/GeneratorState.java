/*
 * Two run states for a generator: stopped or running.
 */
package axl.actors.generators.actionsPhysics;

public enum GeneratorState
{
	STOPPED, RUNNING
}
