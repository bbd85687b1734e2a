/*
 * Plain settings record with a back-reference to its EditorConfig; scale starts at 1 and every
 * other value starts at 0.
 */
package app.editor;

public final class ConfigValues
{
    public int scale;
    public int offsetX;
    public int offsetY;
    public int rotation;
    public int tiles;
    public int frames;
    
    public ConfigValues(EditorConfig editorConfig)
    {
        owner = editorConfig;
        scale = 1;
        offsetX = 0;
        offsetY = 0;
        rotation = 0;
        tiles = 0;
        frames = 0;
    }

    final EditorConfig owner;
}
