/*
 * Adds no fields or behaviour beyond _SharedDefinition.
 */
package app.editor.io;

public class DefinitionSpineAnimation extends _SharedDefinition {

}
