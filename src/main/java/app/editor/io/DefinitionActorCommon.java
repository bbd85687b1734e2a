/*
 * Holds only the receiveMagnetics flag, which is false unless set.
 */
package app.editor.io;

public class DefinitionActorCommon {
    public boolean receiveMagnetics = false;
}
