package ui.common;

import com.badlogic.gdx.files.FileHandle;

/**
 * Has a single abstract method, so a lambda can implement it.
 */
public interface FileConsumer {

    /**
     * Performs this operation on the given file.
     */
    void accept(FileHandle file);

}
