/*
 * Four modes: parallel or sequence, each with a repeating variant.
 */
package axl.enums;

public enum ACTION_MODE {
	parallel,
	sequence,
	repeatsequence,
	repeatparallel
}
