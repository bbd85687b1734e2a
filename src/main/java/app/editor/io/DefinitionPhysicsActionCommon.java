package app.editor.io;

/**
 * When a physics contact action runs: on contact start and/or end, at most the given number of
 * times (a negative count means no limit).
 */
public class DefinitionPhysicsActionCommon {

	public boolean executeOnStartContact = true;
	public boolean executeOnEndContact = false;
	public int executeOnStartContactCount = -1;
	public int executeOnEndContactCount = -1;
	public boolean sharedContacts = false;

	public DefinitionPhysicsActionCommon() {}
}
