package app.editor.io;

/**
 * A sound file of the project's sfx directory.
 */
public class DefinitionFileSourceSound extends DefinitionFileSourceBase {

    public DefinitionFileSourceSound() {
    }

    public DefinitionFileSourceSound(String filename) {
        super(filename);
    }
}
