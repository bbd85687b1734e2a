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
		
		// Non-integer text throws NumberFormatException here, before any vertices change.
		int count = Integer.parseInt(textField.getText());
		
		float[] vertices = listener.geometry.getVertices();

		OutlinePolygon outline = new OutlinePolygon(vertices);
		outline.setVertexCount(count);
		
		Polygon2D p = listener.outline;
		
		Vec2D lastP = null;
		
		// drop consecutive duplicate points, then a closing point equal to the first one
        for(Iterator<Vec2D> i = p.vertices.iterator(); i.hasNext();)
   		 	{
   			 // Removing through the iterator avoids a ConcurrentModificationException while
   			 // walking the list.
   			 Vec2D curP = i.next();
   			 
   			 if(curP.d((ReadonlyVec2D) lastP))
   			 {
   				 i.remove();
   				 continue;
   			 }
   			 
   			 lastP = curP;
   		 	}
		
		// Guards against reading index -1 when the list is empty.
		if(p.vertices.size() > 0)
        {
        	lastP = p.vertices.get(p.vertices.size() - 1);
        	
        	if(lastP.d((ReadonlyVec2D) p.vertices.get(0)))
        	{
        		p.vertices.remove(lastP);
        	}
        }
        
		// Flattened with a zero offset and stored as the component's new vertices.
		vertices = TerrainCell.toOffsetFloats(outline, 0, 0);
		
		listener.geometry.updateVertices(vertices);
	}
}
