/*
 * Change listener for GeometryEditor's vertex-count button. It opens a VertexCountDialog on the
 * editor's stage asking for a new number of vertices. The dialog reads the geometry through
 * listener.geometry and builds its own outline from the current vertices.
 */
package app.editor;

import game.components.ComponentGeometry;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class VertexCountListener extends ChangeListener
{
	final GeometryEditor editor;
	final Skin skin;
	final ComponentGeometry geometry;
	final OutlinePolygon outline;
	
	VertexCountListener(GeometryEditor editor, Skin skin, ComponentGeometry geometry, OutlinePolygon outline)
	{
		this.editor = editor;
		this.skin = skin;
		this.geometry = geometry;
		this.outline = outline;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		VertexCountDialog dialog = new VertexCountDialog(this, "New number of vertices", skin, "(int)");
		dialog.show(editor.getStage());
	}
}
