/*
 * Groups EditorActor children in an ordered SnapshotArray and passes updates, picking, stage
 * changes, editor gizmos and widget-tree building on to them. Drawing has two modes, chosen by
 * transformChildren. In one, the group's matrix is pushed onto the render context around its
 * children. In the other, each child's position is shifted by the group's position while it draws.
 * An optional culling rectangle skips children whose bounds miss it. Adding, removing or clearing
 * children rebuilds a flattened descendant cache. The find methods check direct children before
 * recursing into nested groups.
 */
package app.actors;

import app.core.GameApp;
import app.editor.LabeledDivider;
import app.editor.TreeNode;
import app.editor.io.DefinitionActorGroupSettings;
import app.editor.io.ExplosionSaveable;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Matrix4;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.Cullable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.SnapshotArray;

public class ActorGroup extends EditorActor implements Cullable {
	/** Culling area of this {@link ActorGroup}*/
	private Rectangle cullingArea;
	
	/**
	 * Array order is draw order, and pickAt walks it backwards so the last-drawn child is hit
	 * first. The begin/end snapshots keep loops valid if the array changes mid-iteration.
	 */
	private final SnapshotArray<EditorActor> children = new SnapshotArray<>(true, 4, EditorActor.class);
	private final Matrix3 localTransform = new Matrix3();
	/**
	 * Kept between calls because descendant groups read it in computeTransform as their parent
	 * world matrix.
	 */
	private final Matrix3 worldTransform = new Matrix3();
	/**
	 * Returned by computeTransform, so each call overwrites the matrix handed out by the previous
	 * call.
	 */
	private final Matrix4 combinedTransform = new Matrix4();
	/**
	 * Render-context transform captured by applyTransform and put back by beginGroupClip.
	 */
	private final Matrix4 savedBatchTransform = new Matrix4();
	protected boolean transformChildren = false;

	private final Vector2 tmpVector = new Vector2();
	
	// Flattened list of all descendants, rebuilt whenever the children change
	private Array<EditorActor> descendantsCache = new Array<>();
		
	public ActorGroup() {
		super(null);
	}

	/**
	 * Gives the group a fixed 8 by 8 size.
	 */
	public ActorGroup(ExplosionSaveable save, float x, float y) {
		super(save);
		setPosition2(x, y);
		setRotation2(save.mComponentMain.rotationDeg);
		width = 8.0f;
		height = 8.0f;
	}
	
	/**
	 * Fills this group's cache depth-first in pre-order, and each nested group refills its own
	 * cache along the way. Children [A, G{B, C}, D] give [A, G, B, C, D]. The result is the live
	 * cache that getDescendants returns.
	 */
	private Array<EditorActor> collectDescendants() {
		descendantsCache.clear();
		EditorActor[] children = this.children.begin();
		for (int i = 0, n = this.children.size; i < n; i++) {
			descendantsCache.add(children[i]);
			if(children[i] instanceof ActorGroup)
			descendantsCache.addAll(((ActorGroup)children[i]).collectDescendants());
		}
		this.children.end();
	return descendantsCache;
	}
	

	@Override
	public final EditorActor pickAt(float stageX, float stageY, boolean touchable) {
		// When touch filtering is asked for, a disabled group hides itself and all its descendants
		// from picking.
		if (touchable && this.getTouchable() == Touchable.disabled) return null;
		Array<EditorActor> children = this.children;
		for (int i = children.size - 1; i >= 0; i--) {
			EditorActor child = children.get(i);
			if (!child.isVisible())
				continue;
			// tmpVector is reset from the incoming coordinates on each pass, so one child's local
			// conversion does not carry over to the next.
			child.parentToLocalCoordinates(tmpVector.set(stageX, stageY));
			EditorActor hit = child.pickAt(tmpVector.x, tmpVector.y, touchable);
			if (hit != null) return hit;
		}	
		// The group's own hit test runs only when no visible child was hit.
		return super.pickAt(stageX, stageY, touchable);
	}


	@Override
	public final TreeNode createWidget(Skin skin) {
		// Child groups run this same method, so the whole subtree is built.
		TreeNode widget = super.createWidget(skin);

		
		EditorActor[] children = this.children.begin();
		for (int i = 0, n = this.children.size; i < n; i++) { 
			widget.add(children[i].createWidget(skin));
		}
		this.children.end();
		return widget;
	}

	@Override
	public void updateActions(float delta) {
		
		super.updateActions(delta);
		EditorActor[] children = this.children.begin();
		for (int i = 0, n = this.children.size; i < n; i++) {
			children[i].updateActions(delta);
		}
		this.children.end();
	}


	
	/**
	 * Detaches the actor from any former parent first. An index at or past the end appends, so
	 * index 10 on three children places the actor at 3.
	 */
	public final void addActorAt(int index, EditorActor actor) {
		actor.remove();
		if (index >= children.size) children.add(actor);
		else children.insert(index, actor);
		actor.setParent(this);
		actor.setStage(getStage());
		invalidateGroup();
	}


	/**
	 * Restores the transform saved by applyTransform, so it must only follow a call to that
	 * method.
	 */
	protected final void beginGroupClip(RenderContext ctx) {
		ctx.setTransformMatrix(savedBatchTransform);
	}
	
	protected void drawChildren(RenderContext context, float parentAlpha,ShapeRenderer shaperenderer,SpriteBatch batch, PolygonSpriteBatch polyBatch) {
		// Children inherit the group's alpha: a group alpha of 0.5 with parentAlpha 0.8 draws
		// children at 0.4.
		parentAlpha *= color.a;
		SnapshotArray<EditorActor> children = this.children;
		EditorActor[] actors = children.begin();
		final Rectangle cullingArea = this.cullingArea;
		if (cullingArea != null) {
			float cullLeft = cullingArea.x;
			float cullRight = cullLeft + cullingArea.width;
			float cullBottom = cullingArea.y;
			float cullTop = cullBottom + cullingArea.height;
			if (transformChildren) {
				for (int i = 0, n = children.size; i < n; i++) {
					EditorActor child = actors[i];
					if (!child.isVisible()) continue;
					float cx = child.positionX;
					float cy = child.positionY;
					toxi.geom.Rect bounds = child.getBounds();
					// An overlap test with inclusive edges. With culling x from 0 to 100, a child
					// at x 95 with bounds x 0 and width 10 spans 95 to 105 and is drawn. A child
					// at x 101 is skipped.
					if (bounds.x + cx <= cullRight && bounds.y + cy <= cullTop && cx + bounds.x + child.getBounds().width >= cullLeft && bounds.y + cy + child.getBounds().height >= cullBottom) {
						child.drawCustom(context, parentAlpha,shaperenderer,batch,polyBatch);
						GameApp.drawCount++;
					}
				}
				// Flushes while the group's matrix is still set, so batched child geometry is
				// emitted with it before drawCustom restores the saved matrix.
				context.flush();
			} else {
				// The cull test uses unshifted child coordinates. Only while drawing is each child
				// moved by the group's position, with the group itself at zero. A group at (10,
				// 20) draws a child at (5, 5) at (15, 25) and then leaves it at (5, 5).
				float offsetX = positionX, offsetY = positionY;
				this.positionX = 0;
				this.positionY = 0;
				for (int i = 0, n = children.size; i < n; i++) {
					EditorActor child = actors[i];
					if (!child.isVisible()) continue;
				float cx = child.positionX,cy = child.positionY;
					toxi.geom.Rect bounds = child.getBounds();
					if (bounds.x + cx <= cullRight && bounds.y + cy <= cullTop && bounds.x + cx + child.getBounds().width >= cullLeft && bounds.y + cy + child.getBounds().height >= cullBottom) {
						child.positionX += offsetX;
						child.positionY += offsetY;
						child.drawCustom(context, parentAlpha,shaperenderer,batch,polyBatch);
						GameApp.drawCount++;
						child.positionX = cx;
						child.positionY = cy;
					}
				}
				this.positionX = offsetX;
				this.positionY = offsetY;
			}
		} else {
			// Without culling, every visible child is drawn and drawCount is not increased.
			if (transformChildren) {
				for (int i = 0, n = children.size; i < n; i++) {
					EditorActor child = actors[i];
					if (!child.isVisible()) continue;
					child.drawCustom(context, parentAlpha,shaperenderer,batch,polyBatch);
				}
				context.flush();
			} else {
				float offsetX = positionX, offsetY = positionY;
			     positionX = 0;
			     positionY = 0;
				for (int i = 0, n = children.size; i < n; i++) {
					EditorActor child = actors[i];
					if (!child.isVisible()) continue;
			      float cx = child.positionX,cy = child.positionY;
			      child.positionX += offsetX;
			      child.positionY += offsetY;
					child.drawCustom(context, parentAlpha,shaperenderer,batch,polyBatch);
					child.positionX = cx;
					child.positionY = cy;
				}
				positionX = offsetX;
				positionY = offsetY;
			}
		}
		children.end();
	}



	/**
	 * Must be paired with beginGroupClip after drawing, or the group's matrix stays on the context
	 * for everything drawn later.
	 */
	protected final void applyTransform(RenderContext ctx, Matrix4 transform) {
		savedBatchTransform.set(ctx.getTransformMatrix());
		ctx.setTransformMatrix(transform);
	}

	@Override
	public void attachToStage(SimulationStage stage) {
		// The settings are created before the base attach so that it and the lines below find
		// them.
		if(saveData != null)
			if(saveData.setg == null){
				saveData.setg = new DefinitionActorGroupSettings();
			}		
		super.attachToStage(stage);
		
		// Culling needs both this group's flag and the stage-wide flag. The area starts as an
		// empty rectangle at the origin.
		if(saveData.setg.is_culling && stage.savefile.mSettings.stageGroupSettings.is_culling){
		setCullingArea(new Rectangle());
		}
		transformChildren = saveData.setg.is_transform;
    }

	@Override
	public void drawEditorGizmo(ShapeRenderer shapeRenderer, SimulationStage editorStage) {
		super.drawEditorGizmo(shapeRenderer, editorStage);
		for (EditorActor actor : children) {
			actor.drawEditorGizmo(shapeRenderer, editorStage);
		}
	}

	@Override
	public void buildProperties(Table table, Skin skin) {
		new LabeledDivider("Group settings", table, skin);
		// The settings UI appears only once attachToStage has created the settings, and it sits
		// above the base properties.
		if(saveData.setg != null)
			saveData.setg.onCreateUI(table, skin,false);
		
		super.buildProperties(table, skin);
    }


	/**
	 * Compares by identity. If either actor is not a direct child, nothing moves and false is
	 * returned.
	 */
	public final boolean swapActors(EditorActor first, EditorActor second) {
		boolean mod = true;
		int firstIndex = children.indexOf(first, true);
		int secondIndex = children.indexOf(second, true);
		if (firstIndex == -1 || secondIndex == -1)
			mod = false;
		else
			children.swap(firstIndex, secondIndex);
		return mod;
	}
	
	/**
	 * Checks every direct child before descending, so a match at this level beats a nested one.
	 * Nested groups are searched in child order and the first hit wins. Returns null when nothing
	 * matches. name must not be null.
	 */
	public final EditorActor findActorByName(String name){
		
		EditorActor result = null;
		
		Array<EditorActor> children = this.children;
		for (int i = 0, n = children.size; i < n; i++) {
			if (name.equals(children.get(i).getDebugName())) {
				return children.get(i);
			}
		}

		for (int i = 0, n = children.size; i < n; i++) {
			EditorActor child = children.get(i);
			if(child instanceof ActorGroup)
			{
				result = ((ActorGroup)child).findActorByName(name);
				if(result != null)
					break;
			}
		}
		return result;
	}
	
	protected void invalidateGroup() {
		// The stage is notified only while attached, but the cache is rebuilt either way.
		final SimulationStage stage = getStage();
		if(stage != null)
			SimulationStage.onLoadEditor();
		collectDescendants();
	}

	public final void addActor(EditorActor actor) {
		actor.remove();
		children.add(actor);
		actor.setParent(this);
		actor.setStage(getStage());
		invalidateGroup();
	}

	/**
	 * Draws nothing of its own. In transform mode the group's world matrix wraps the children's
	 * drawing, and the earlier transform is restored afterwards.
	 */
	@Override
	public void drawCustom(RenderContext ctx, float parentAlpha,ShapeRenderer shaperenderer,SpriteBatch batch, PolygonSpriteBatch polyBatch) {
		if (transformChildren)
			applyTransform(ctx, computeTransform());

		drawChildren(ctx, parentAlpha,shaperenderer,batch,polyBatch);
		
		if (transformChildren)
			beginGroupClip(ctx);
	}

	

	public final EditorActor findActorByTag(String tag){
		EditorActor result = null;
		
		Array<EditorActor> children = this.children;
		for (int i = 0, n = children.size; i < n; i++) {
			if (tag.equals(children.get(i).getTag())) {
				return children.get(i);
				}
		}

		for (int i = 0, n = children.size; i < n; i++) {
			EditorActor child = children.get(i);
			if(child instanceof ActorGroup)
			{
				result = ((ActorGroup)child).findActorByTag(tag);
				if(result != null)
					break;
			}
		}
		
		return result;
	}
	
	@Override
	protected final void setStage(SimulationStage stage) {
		super.setStage(stage);
		Array<EditorActor> children = this.children;
		for (int i = 0, n = children.size; i < n; i++)
			children.get(i).setStage(stage);
	}

	
	/**
	 * Identity removal: a non-child returns false with no side effects. The stage hears of the
	 * removal before the actor loses its parent and stage.
	 */
	public final boolean removeActor(EditorActor actor) {
		if (!children.removeValue(actor, true)) return false;
			final SimulationStage stage = getStage();
			if (stage != null) stage.onActorRemoved(actor);
			actor.setParent(null);
			actor.setStage(null);
		invalidateGroup();
		return true;
	}
	
	
	/**
	 * Searches in the same order as findActorByName, matching each child's
	 * saveData.actorParentUUID_tmp, so every child must carry save data.
	 */
	public final EditorActor findActorByUuid(String uuidParent){
		EditorActor result = null;
		
		Array<EditorActor> children = this.children;
		for (int i = 0, n = children.size; i < n; i++) {
			
			if (uuidParent.equals(children.get(i).saveData.actorParentUUID_tmp)) {
				return children.get(i);
				}
		}

		for (int i = 0, n = children.size; i < n; i++) {
			EditorActor child = children.get(i);
			if(child instanceof ActorGroup)
			{
				result = ((ActorGroup)child).findActorByUuid(uuidParent);
				if(result != null)
					break;
			}
		}
		
		return result;
	}
	


	
	@Override
	public final void clearAll() {
		// Unlike removeActor, this detaches children without calling the stage's onActorRemoved.
		super.clearAll();
		EditorActor[] children = this.children.begin();
		for (int i = 0, n = this.children.size; i < n; i++) {
			final EditorActor child = children[i];
			child.setStage(null);
			child.setParent(null);
		}
		this.children.end();
		this.children.clear();
		invalidateGroup();
	}

	/** Sets the culling area for this group. Set to null to disable culling. If enabled, children entirely outside of the culling area
	 * won't be drawn. */
	@Override
	public void setCullingArea(Rectangle cullingArea) {
		this.cullingArea = cullingArea;
	}


	/**
	 * Builds local = T(position)·T(origin)·R(degrees)·S(scale)·T(-origin), so the origin pivots in
	 * place. With origin (4, 4), rotation 90 and position (10, 0), the point (4, 4) maps to (14,
	 * 4). It then premultiplies by the world matrix of the nearest ancestor that transforms its
	 * children, skipping ancestors that don't. During drawing, that ancestor set the matrix in its
	 * own drawCustom just before.
	 */
	protected final Matrix4 computeTransform() {
		final float ox = originX, oy = originY;
		final float rotation = this.rotation;
		final float scaleX = this.scaleX;
		final float scaleY = this.scaleY;

		final Matrix3 temp = localTransform;
		if (ox != 0 || oy != 0)
			temp.setToTranslation(ox, oy);
		else
			temp.idt();
		if (rotation != 0) temp.rotate(rotation);

		if (scaleX != 1 || scaleY != 1) temp.scale(scaleX, scaleY);
		if (ox != 0 || oy != 0) temp.translate(-ox, -oy);
		temp.trn(positionX, positionY);

		// Nearest ancestor that applies its own transform
		ActorGroup parentGroup = getParent();
		
		while (parentGroup != null) {
			if (parentGroup.transformChildren) break;
			parentGroup = parentGroup.getParent();
		}
		final Matrix3 worldMatrix = worldTransform;
		if (parentGroup != null) {
			worldMatrix.set(parentGroup.worldTransform);
			worldMatrix.mul(temp);
		} else
			worldMatrix.set(temp);

		combinedTransform.set(worldMatrix);
		return combinedTransform;
	}

	/** Returns the cull area set by {@link #setCullingArea(Rectangle)}, or null if no culling is set. */
	public final Rectangle getCullingArea () {
		return cullingArea;
	}
	
	
	/**
	 * The live cache, cleared and refilled on every child change.
	 */
	public final Array<EditorActor> getDescendants() {
		return descendantsCache;
	}

	/**
	 * The live array. Changing it directly skips the parent, stage and cache updates that addActor
	 * and removeActor perform.
	 */
	public final SnapshotArray<EditorActor> getChildren() {
		return children;
	}

	/**
	 * Returns a new array of the direct children that are groups.
	 */
	public final Array<ActorGroup> getGroups() {
		Array<ActorGroup> groups = new Array<>();
		for (int i = 0, n = children.size; i < n; i++) {
			if (children.get(i) instanceof ActorGroup)
				groups.add((ActorGroup) children.get(i));
		}
		return groups;
	}
}
