/*
 * Limits an actor group's culling area to where its own bounds, placed at its position, overlap
 * the parent's culling area. That area is then converted into the group's local coordinates before
 * the children are drawn. The bounds are refit to enclose every child when the group is attached
 * to a stage and whenever the group is invalidated, so the culling rectangle follows the children.
 * In an editable project outside editor mode, with logging and EditorState.flagW on, the computed
 * rectangles are also drawn as overlays.
 */
package app.actors;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.EditorState;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Pools;

import toxi.geom.Rect;

/**
 * Actor group that limits its culling area to the overlap with its parent's culling area.
 */
public final class CullingActor extends ActorGroup{

	public CullingActor(){
		super();
	}
	public CullingActor(ExplosionSaveable instanceData, float posX, float posY) {
		super(instanceData, posX, posY);
	}


	@Override
	public final void updateActions(float delta){
		super.updateActions(delta);
	}

	@Override
	protected final void drawChildren(RenderContext context, float parentAlpha, ShapeRenderer sr, SpriteBatch batch, PolygonSpriteBatch polygonBatch) {
		// Culling runs only when both this actor's saved settings and the stage's group settings
		// enable it. Otherwise the children are drawn with whatever culling area is already set.
		boolean is_culling = this.saveData.setg.is_culling;
		if(is_culling && getStage()!=null && getStage().savefile.mSettings.stageGroupSettings.is_culling) {

			if (getCullingArea() == null)
				setCullingArea(new Rectangle());

			// The temporary rectangles come from the libGDX pool and are returned below, which
			// avoids an allocation on every frame.
			Rectangle myArea = Pools.obtain(Rectangle.class);
			// Bounds are relative to the actor, so adding positionX/Y gives the area in the
			// parent's space. For example, position (100,50) with bounds (-10,-10,20,20) gives
			// (90,40,20,20).
			myArea.set(this.positionX + getBounds().x, this.positionY + getBounds().y, getBounds().width, getBounds().height);

			Rectangle intR = Pools.obtain(Rectangle.class);

			ActorGroup parentGroup = this.getParent();

			// Without a parent culling area, the group's own area is used unchanged.
			if(parentGroup.getCullingArea()!=null){
				// When the areas do not overlap, the result is a zero-size rectangle, so nothing
				// falls inside the culling area.
				if(!Intersector.intersectRectangles(myArea, parentGroup.getCullingArea(), intR))
					intR.set(0, 0, 0, 0);
				myArea.width = intR.width;
				myArea.height = intR.height;
				myArea.x = intR.x;
				myArea.y = intR.y;
			}

			getCullingArea().set(myArea);
			//need to trasnlate into local drawing coordinates
			getCullingArea().x -= this.positionX;
			getCullingArea().y -= this.positionY;

			Pools.free(myArea);
			Pools.free(intR);

			// The batch is ended and flushed first so that shape drawing does not interleave with
			// the open sprite batch.
			if(ProjectManager.isProjectEditable() && !ClippedApp.instance.editorMode && ClippedApp.loggingEnabled && EditorState.flagW){
				//need to go out of my render mode
				GameApp.endBatchAndFlushAfter(ClippedApp.instance.renderState, ClippedApp.instance.spriteBatch);

				if(intR!=null){
				ClippedApp.instance.shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
				ClippedApp.instance.shapeRenderer.setColor(1, 0, 1, 0.05f);
				ClippedApp.instance.shapeRenderer.rect(intR.x,intR.y,intR.width,intR.height);
				ClippedApp.instance.shapeRenderer.end();
				}

				ClippedApp.instance.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
				ClippedApp.instance.shapeRenderer.setColor(0, 1, 1, 1f);

				ClippedApp.instance.shapeRenderer.rect(myArea.x, myArea.y, myArea.width, myArea.height);

				ClippedApp.instance.shapeRenderer.end();
			}
		}

		super.drawChildren(context, parentAlpha, sr, batch, polygonBatch);

	}

	@Override
	public final void attachToStage(SimulationStage stage) {
		super.attachToStage(stage);

		// Refits the bounds to the children as soon as the group joins a stage.
		setBounds(getBounds(), true);
	}

	/**
	 * Grows the bounds so that they enclose all children.
	 */
	@Override
	public final void setBounds (Rect bounds,boolean fitChildren) {
		super.setBounds(bounds, fitChildren);
		// The result is the union of the bounds left by the superclass call and each child's
		// bounds shifted by that child's position, so it is never smaller than the starting
		// bounds. For example, own bounds (0,0,10,10) and a child at (20,0) with bounds (0,0,5,5)
		// give (0,0,25,10).
		float minX, minY, maxX, maxY;

		minX = getBounds().x;
		minY = getBounds().y;
		maxX = minX + getBounds().width;
		maxY = minY + getBounds().height;

		for(EditorActor child : this.getChildren()){
			minX = Math.min(minX, child.getBounds().x+child.positionX);
			minY = Math.min(minY, child.getBounds().y+child.positionY);
			maxX = Math.max(maxX,  child.getBounds().x+child.positionX+child.getBounds().width);
			maxY = Math.max(maxY, child.getBounds().y+child.positionY+child.getBounds().height);
		}

		getBounds().x = minX;
		getBounds().y = minY;
		getBounds().width = (maxX - minX);
		getBounds().height = (maxY - minY);
	}

    @Override
    protected final void invalidateGroup () {
        super.invalidateGroup();
        // Refitting after invalidation keeps the bounds covering children that were added or moved
        // since the last fit.
        setBounds(getBounds(),true);
    }
}
