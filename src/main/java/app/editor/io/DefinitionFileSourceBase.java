package app.editor.io;

/**
 * A project file named by its file name alone; the file type's directory is known to the caller.
 */
public class DefinitionFileSourceBase extends _SharedDefinition {

    private String filename;

    public DefinitionFileSourceBase() {
    }

    public DefinitionFileSourceBase(String filename) {
        this.filename = filename;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    @Override
    public String toString() {
        return filename;
    }
}
