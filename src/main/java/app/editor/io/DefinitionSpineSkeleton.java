package app.editor.io;

/**
 * Definition of a Spine skeleton; holds nothing beyond its UUID.
 */
public class DefinitionSpineSkeleton extends _SharedDefinition {
}
