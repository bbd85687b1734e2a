package app.editor.io;

/**
 * A property definition of mixed type; holds nothing beyond its UUID.
 */
public class DefinitionPropertyMixed extends _SharedDefinition {
}
