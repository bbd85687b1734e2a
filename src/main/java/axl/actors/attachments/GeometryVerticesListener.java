/*
 * Keeps a PSH definition in step with edited geometry: on each change event it rebuilds an outline
 * from the geometry's vertices, converts it to floats and stores the array in the owner's
 * definition as verticesPSH.
 */
package axl.actors.attachments;

import game.components.ComponentGeometry;
import axl.editor.terrain.TerrainCell;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class GeometryVerticesListener extends ChangeListener
{

	final PshAttachment owner;

	final ComponentGeometry geometry;

	GeometryVerticesListener(final PshAttachment owner, final ComponentGeometry geometry)
	{
		this.owner = owner;
		this.geometry = geometry;
	}

	@Override
	public final void changed(final ChangeEvent event, final Actor actor)
	{
		final OutlinePolygon outline = new OutlinePolygon(this.geometry.getVertices());
		outline.a(11.0F);
		TerrainCell.toFloats(outline);

		// Stored as a clone, so the definition owns its array rather than sharing the one toFloats
		// returned.
		this.owner.mLoadedDefinitionAttachment.mDefinitionPsh.verticesPSH = TerrainCell.toFloats(outline).clone();
	}
}
