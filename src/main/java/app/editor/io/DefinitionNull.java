package app.editor.io;

/**
 * A definition that holds nothing.
 */
public class DefinitionNull extends _SharedDefinition {
}
