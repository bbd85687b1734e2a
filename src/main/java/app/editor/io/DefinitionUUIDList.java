/*
 * Declares no members beyond those of SharedDefinitionWithUuids.
 */
package app.editor.io;

public class DefinitionUUIDList extends SharedDefinitionWithUuids {

}
