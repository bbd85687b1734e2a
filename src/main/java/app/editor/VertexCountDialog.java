/*
 * Text dialog opened by VertexCountListener. On confirm it parses an integer count, builds an
 * outline from the geometry's current vertices, calls b with that count, removes repeated points
 * from the outline's point list and writes the result back through updateVertices.
 */
package app.editor;

import axl.editor.terrain.TerrainCell;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import java.util.Iterator;

import toxi.geom.Polygon2D;
import toxi.geom.ReadonlyVec2D;
import toxi.geom.Vec2D;

final class VertexCountDialog extends TextInputDialog
{
	final VertexCountListener listener;
	
	VertexCountDialog(VertexCountListener listener, String msg, Skin skin, String hint)
	{
		super(msg, skin, hint);
		
		this.listener = listener;
	}
	
	@Override
	public final void onConfirm()
	{
		super.onConfirm();
		
		// Non-integer text is rejected here, before any vertices change.
		int count;
		try
		{
			count = Integer.parseInt(textField.getText());
		}
		catch(NumberFormatException e)
		{
			return;
		}
		
		float[] vertices = listener.geometry.getVertices();

		OutlinePolygon outline = new OutlinePolygon(vertices);
		// The count is passed on as parsed; zero or negative values are not filtered here.
		outline.b(count);
		
		Polygon2D p = outline;
		
		Vec2D lastP = null;
		
		// drop consecutive duplicate points, then a closing point equal to the first one
        for(Iterator<Vec2D> i = p.b.iterator(); i.hasNext();)
   		 	{
   			 Vec2D curP = i.next();
   			 
   			 // Removal goes through the iterator's remove, so the list can shrink during iteration
   			 // without a ConcurrentModificationException.
   			 if(curP.c((ReadonlyVec2D) lastP))
   			 {
   				 i.remove();
   				 continue;
   			 }
   			 
   			 lastP = curP;
   		 	}
		
		// Skipped for an empty list, where get(size - 1) would throw.
		if(p.b.size() > 0)
        {
        	lastP = p.b.get(p.b.size() - 1);
        	
        	if(lastP.c((ReadonlyVec2D) p.b.get(0)))
        	{
        		p.b.remove(lastP);
        	}
        }
        
		// Converted with the same toOffsetFloats call and 0, 0 offset as FlipOrderListener.
		vertices = TerrainCell.toOffsetFloats(outline, 0, 0);
		
		listener.geometry.updateVertices(vertices);
	}
}
