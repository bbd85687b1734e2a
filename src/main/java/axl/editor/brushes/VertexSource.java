/*
 * Contract for a supplier of a polygon as a flat x,y float array; _BrushItem's initShape reads it.
 */
package axl.editor.brushes;

public interface VertexSource
{
    float[] getShape();
}
