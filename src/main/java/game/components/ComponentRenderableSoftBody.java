/*
 * Renders a soft body through a mesh renderer that follows a soft body physics component. Loading
 * finds that component, converts its body position from meters to pixels and builds a
 * PolygonMeshRenderer from its satellites. draw forwards to the mesh each frame, and
 * releaseHandles disposes it.
 */
package game.components;

import app.actors.EditorActor;
import axl.actors.attachments.PolygonMeshRenderer;
import axl.stages.SimulationStage;
import app.render.RenderContext;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentRenderableSoftBody extends RenderableComponent {

	/**
	 * Only a successful load creates this mesh, and draw needs it to be set.
	 */
	transient PolygonMeshRenderer mRealtimeMesh;

	// ctor
	public ComponentRenderableSoftBody() {}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		// Both geometry and soft body physics are required components.
		Array<Class<? extends DefinitionComponent>> retval = new Array<Class<? extends DefinitionComponent>>();
		retval.add(ComponentGeometry.class);
		retval.add(ComponentPhysicsSoftBody.class);
		return retval;
	}

	// draw
	@Override
	public void draw(RenderContext renderContext, float alpha, ShapeRenderer renderer, SpriteBatch batch, Camera camera) {
		super.draw(renderContext, alpha, renderer,batch, camera);

		// The mesh receives the render options, the camera and the stage pixels-per-meter scale.
		mRealtimeMesh.draw(this.mDefinitionRenderOptionsAttachment, camera, this.getOwner().getStage().pixelsPerMeter);
		
	}

	@Override
	public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor owner) {
		super.onCreateComponentUI(table, skin, owner);
	}

	@Override
	public boolean onLoadComponent(EditorActor actorParent, SimulationStage worldRefCan, boolean afterDeserialization,
			ExplosionSaveable definitionsResolveReferencesHolderCan, _BrushItem parentBrush, Savefile mHandler) {
		// The base load result is ignored; success depends only on the physics body being present.
		super.onLoadComponent(actorParent, worldRefCan, afterDeserialization,
				definitionsResolveReferencesHolderCan, parentBrush, mHandler);
		ComponentPhysicsSoftBody physInfoPointer = definitionsResolveReferencesHolderCan.findComponent(ComponentPhysicsSoftBody.class);

		if (physInfoPointer != null && physInfoPointer.bodyInstance != null) {
			// Body position times pixelsPerMeter; for example, (2, 3) m at 100 pixels per meter
			// gives (200, 300).
			Vector2 scaledPosition = physInfoPointer.bodyInstance.getPosition().cpy().scl(worldRefCan.pixelsPerMeter);
			Vector2 pt = new Vector2(scaledPosition.x, scaledPosition.y);
			mRealtimeMesh = new PolygonMeshRenderer(physInfoPointer.getSatelites(), pt, actorParent.getBody(), this.mDefinitionRenderOptionsAttachment);
		} else {
			// With no physics component or body instance the mesh stays unset and loading reports
			// failure.
			return false;
		}
		return true;
	}

	@Override
	public void releaseHandles() {
		super.releaseHandles();
		// Disposing and then nulling lets release be called again without effect.
		if (mRealtimeMesh != null) {
			mRealtimeMesh.dispose();
			mRealtimeMesh = null;
		}
	}
	

}
