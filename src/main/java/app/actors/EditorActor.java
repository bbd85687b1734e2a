/*
 * A scene-graph node for the editor. It holds position, size, origin, scale, rotation, color and a
 * pick rectangle, keeps listener lists and timed actions, and links to a parent group and a stage.
 * Events go through fire, which walks the parent chain and calls notifyListeners on each node,
 * first for the capture pass and then for the normal pass. Coordinates go up the chain with
 * localToStageCoordinates and down with stageToLocalCoordinates and parentToLocalCoordinates.
 * attachToStage and buildProperties both read saveData, so it must be set before either is called.
 */
package app.actors;

import app.actors.actions.Action2;
import axl.actors.generators.sensors.SensorableBody;
import app.core.ProjectManager;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import app.editor.LabeledDivider;
import app.editor.StageMapWindow;
import app.editor.TreeNode;
import app.editor.io.DefinitionTween;
import app.editor.io.ExplosionSaveable;
import app.editor.io.UIComponent;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import toxi.geom.Rect;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.DelayedRemovalArray;
import com.badlogic.gdx.utils.Pools;

public class EditorActor extends SensorableBody {

	public transient DefinitionTween definitionTween;
	public ActorType actorType = ActorType.DEFAULT;
	public transient float priority;
	public transient EditorActor proxy;
	public transient float depth;
	public transient ExplosionSaveable saveData;

	/*ACTORS*/
	private transient SimulationStage stage;
	/**
	 * Null for a root actor. getZIndex then returns -1, remove returns false, and the coordinate
	 * conversions stop climbing at this actor.
	 */
	private transient ActorGroup parent;
	/**
	 * Reused by drawEditorGizmo for the centre point so each frame avoids an allocation; dispose
	 * sets it to null.
	 */
	private transient Vector2 scratchVector = new Vector2();
	private String debugName;

	/*TRANSFORMATIONS*/
	float positionX, positionY;
	float width, height;
	float originX, originY;
	final Color color = new Color(1, 1, 1, 1);

	/*------------SCALING---------*/
	float scaleX = 1, scaleY = 1;
	float rotation;

	protected transient Touchable touchable = Touchable.enabled;
	private boolean visible = true;
	public transient Vector2 offset = new Vector2();

	/**
	 * Local-space pick rectangle (x, y, width, height), by default a 10 by 10 square centred on
	 * the origin. When it is null, pickAt falls back to 0..width by 0..height.
	 */
	protected Rect bounds = new Rect(-5, -5, 10, 10);
	/**
	 * Delayed-removal arrays, so a listener removed while notifyListeners is inside begin/end is
	 * only dropped after the loop ends.
	 */
	private final transient DelayedRemovalArray<EventListener> listeners, captureListeners;
	private final transient Array<Action2> actions = new Array<>(0);

	public EditorActor(final ExplosionSaveable tempSave) {
		super();
		listeners = new DelayedRemovalArray<>(0);
		captureListeners = new DelayedRemovalArray<>(0);
		this.saveData = tempSave;
	}

	public EditorActor() {
		super();
		listeners = new DelayedRemovalArray<>(0);
		captureListeners = new DelayedRemovalArray<>(0);
	}

	/**
	 * The ranges are half-open: with the default bounds, a tap at x = 4.9 hits, but x = 5 misses
	 * because 5 < -5 + 10 is false. If touchable is true and this actor is not Touchable.enabled,
	 * the result is null whatever the point.
	 */
	public EditorActor pickAt(final float tapX, final float tapY, final boolean touchable) {
		EditorActor pickedActor = this;
		if (touchable && this.touchable != Touchable.enabled)
			pickedActor = null;
		else if (bounds == null) {
			if (!(tapX >= 0 && tapX < width && tapY >= 0 && tapY < height)) {
				pickedActor = null;
			}
		} else {
			if (!(tapX >= bounds.x && tapX < bounds.x + bounds.width && tapY >= bounds.y && tapY < bounds.y + bounds.height)) {
				pickedActor = null;
			}
		}

		return pickedActor;
	}


	public TreeNode createWidget(final Skin skin) {
		final TreeNode node = new TreeNode(new Label(toString(), skin));
		node.setObject(this);

		return node;
	}

	public void onReset() {

	}

	/**
	 * Runs the sensor step first, then each action. Because act may add or remove actions, the
	 * finished action is looked up again by identity before it is removed. i-- keeps the next
	 * action from being skipped after the removal.
	 */
	public void updateActions(final float deltatime) {
		actSensorable(deltatime, null);

		for (int i = 0; i < actions.size; i++) {
			final Action2 action = actions.get(i);

			if (action.act(deltatime) && i < actions.size) {
				final int actionIndex = actions.get(i) == action ? i : actions.indexOf(action, true);
				if (actionIndex != -1) {
					actions.removeIndex(actionIndex);
					action.setActor(null);
					i--;
				}
			}
		}
	}

	public final void translate(final float x, final float y) {
		if (x != 0 || y != 0) {
			positionX += x;
			positionY += y;
		}
	}


	public final void addAction(final Action2 action) {
		action.setActor(this);
		actions.add(action);
	}

	protected void setParent(final ActorGroup parent) {
		this.parent = parent;
	}


	/**
	 * Copies the saved visible and touchable settings onto the actor, registers the saved
	 * listeners and then the saved actions. addListener ignores duplicates, so saved listeners are
	 * never added twice.
	 */
	public void attachToStage(SimulationStage stage) {
		setVisible(saveData.set.v);
		touchable = saveData.set.t;

		final int s = saveData.set.mListeners.size();
		for (int i = 0; i < s; i++) {
			addListener(saveData.set.mListeners.get(i));
		}
		saveData.set.mRegisteredActions.addToActor(this);
	}

	public void drawEditorGizmo(final ShapeRenderer renderer, final SimulationStage stage) {

		// The cast requires an OrthographicCamera. Gizmo sizes are multiplied by zoom so they keep
		// the same size on screen: at zoom 2 the backdrop radius is 14 world units.
		final float zoom = ((OrthographicCamera) stage.getCamera()).zoom;
		final Vector2 centre = localToStageCoordinates(scratchVector.set(0, 0));
		// Transparent white outline unless this actor is the single selection or part of the
		// multi-selection, in which case it is opaque white.
		final Color col = new Color(1, 1, 1, 0);

		if (StageEditor.getSelectedActor() == this || SimulationStage.getStageController().selectedActors.contains(this, true)) {
			col.set(1, 1, 1, 1);
		}

		renderer.begin(ShapeType.Filled);
		renderer.setColor(0, 0, 0, 0.5f);
		renderer.circle(centre.x, centre.y, 7 * zoom, 25);
		renderer.end();

		switch (actorType) {
			case DEFAULT:
				// Groups draw three overlapping squares 5*zoom wide, offset by -2*zoom and +2*zoom
				// along the diagonal.
				if (this instanceof ActorGroup) {
					renderer.begin(ShapeType.Filled);
					renderer.setColor(1, 1, 0, 0.3f);

					if (StageEditor.getSelectedActor() == this || SimulationStage.getStageController().selectedActors.contains(this, true)) {
						renderer.setColor(1, 1, 1, 0.7f);
					}

					final float w = 5 * zoom;
					final float x = centre.x;
					final float y = centre.y;
					renderer.rect(x - (w / 2), y - (w / 2), w, w);
					renderer.rect(x + (-2 * zoom) - (w / 2), y + (-2 * zoom) - (w / 2), w, w);
					renderer.rect(x + (2 * zoom) - (w / 2), y + (2 * zoom) - (w / 2), w, w);

					renderer.setColor(col);
					renderer.end();
				} else {
					renderer.begin(ShapeType.Filled);
					renderer.setColor(1, 1, 0, 0.5f);
					// Three segments turn the circle into a triangle marker.
					renderer.circle(centre.x, centre.y, 3 * zoom, 3);

					renderer.setColor(col);
					renderer.circle(centre.x, centre.y, 3 * zoom);
					renderer.end();

				}
				break;
			case VIRTUAL:
				renderer.begin(ShapeType.Line);
				renderer.setColor(0, 1, 0, 1);
				renderer.circle(centre.x, centre.y, 5 * zoom, 3);
				renderer.end();
				break;
			default:
				break;
		}

		// The bounds outline is drawn only in the object, vertex and path edit modes. It is
		// magenta when the mouse is outside the pick area and white when inside; groups always use
		// half-opaque white.
		if (EditorState.getEditMode() == EDIT_MODE.OBJECT || EditorState.getEditMode() == EDIT_MODE.VERTICES || EditorState.getEditMode() == EDIT_MODE.PATHS) {
			if (bounds != null) {
				// cpy keeps stage.mousePosition unchanged, because stageToLocalCoordinates writes
				// into the vector it is given.
				final Vector2 mappedVector = stageToLocalCoordinates(stage.mousePosition.cpy());
				renderer.begin(ShapeType.Line);
				if (pickAt(mappedVector.x, mappedVector.y, true) != this) {
					renderer.setColor(1, 0, 1, 0.3f);
				} else {
					renderer.setColor(1, 1, 1, 0.3f);
				}
				final Vector2 vec = localToStageCoordinates(new Vector2(0, 0));

				if (this instanceof ActorGroup) {
					renderer.setColor(1, 1, 1, 0.5f);
				}

				// The rectangle is offset from the actor's stage position only, so it ignores this
				// actor's rotation and scale.
				renderer.rect(vec.x + bounds.x, vec.y + bounds.y, bounds.width, bounds.height);
				renderer.end();
			}
		}
	}

	/**
	 * pos is in stage coordinates and only the parent's translation is removed. Example: parent
	 * origin at stage (100, 50) and pos (130, 60) give local (30, 10). parent must not be null.
	 * The saved transform keeps its z value.
	 */
	public final void moveTo(final Vector2 pos) {
		final Vector2 aux = parent.localToStageCoordinates(new Vector2(0, 0));
		final Vector2 target = pos.cpy();
		target.sub(aux);

		setPosition2(target.x, target.y);

		saveData.mComponentMain.transform.set(target.x, target.y, saveData.mComponentMain.transform.z);
	}

	/**
	 * Rows are added in a fixed order: name, class, UUID, touchable, visible and parent, then one
	 * divider and UI block per custom property, then the TAG row, which appears only when the
	 * project's logic supplies a save class.
	 */
	public void buildProperties(final Table table, final Skin skin) {
		new NameProperty(this, "Name", table, skin);
		new ClassNameProperty(this, "ClassName", table, skin);
		new UuidProperty(this, "UUID", table, skin);

		new TouchableProperty(this, table, skin, Touchable.class, "Touchable");
		new VisibleProperty(this, table, skin, "Visible");
		new ParentProperty(this, StageEditor.getSelectedActor(), stage, table, skin);
		if (saveData.getProperties() != null) {
			new LabeledDivider("Actor custom properties", table, skin);
			for (final Object obj : saveData.getProperties().getValues()) {
				final UIComponent def = (UIComponent) obj;
				new LabeledDivider(def.getClass().getSimpleName(), table, skin);
				def.createUI(table, skin, this, null);
				def.onCreateUI(table, skin, false);
			}
		}
		final Class logicClass = ProjectManager.currentProject.getLogic().getSaveClass();
		if (logicClass != null) {
			new TagProperty(this, table, skin, logicClass, "TAG");
		}
		saveData.set.onCreateUI(table, skin, false);
	}


	public final void setDebugName(final String debugName) {
		this.debugName = debugName;
	}


	/**
	 * With no current bounds, the given object is adopted. With grow, the given object replaces
	 * the current one if it is wider or taller, e.g. 10x10 followed by 8x12 is replaced. Otherwise
	 * the values are copied into the existing Rect, so the caller's object is not shared.
	 */
	public void setBounds(final Rect bounds, final boolean grow) {
		if (this.bounds == null) {
			this.bounds = bounds;
		} else if (grow) {
			if (this.bounds.width < bounds.width || this.bounds.height < bounds.height) {
				this.bounds = bounds;
			}
		} else {
			this.bounds.x = bounds.x;
			this.bounds.y = bounds.y;
			this.bounds.width = bounds.width;
			this.bounds.height = bounds.height;
		}
	}


	public void setVisible(final boolean visible) {
		this.visible = visible;
	}

	/**
	 * Duplicates are found by identity, not equals.
	 */
	public final boolean addListener(final EventListener listener) {
		if (!listeners.contains(listener, true)) {
			listeners.add(listener);
			return true;
		}
		return false;
	}

	/**
	 * Fires an event on this actor: first the ancestors' and this actor's capture listeners, then this actor's
	 * listeners, then, if the event bubbles, the ancestors' listeners.
	 *
	 * @return the event's dirty flag.
	 */
	public final boolean fire(final PooledActorState event) {
		// An event without an owner takes this actor's stage.
		if (event.getOwner() == null)
			event.setOwner(stage);
		event.setParent(this);

		// The pooled array is returned in finally on every exit path. Ancestors are stored nearest
		// first, so the capture loop below runs from the root down to this actor.
		final Array<EditorActor> ancestors = Pools.obtain(Array.class);
		EditorActor parent = this.parent;
		while (parent != null) {
			ancestors.add(parent);
			parent = parent.parent;
		}

		try {
			for (int i = ancestors.size - 1; i >= 0; i--) {
				final ActorGroup currentTarget = (ActorGroup) ancestors.get(i);
				currentTarget.notifyListeners(event, true);
				if (event.isLocked()) return event.isDirty();
			}

			notifyListeners(event, true);
			if (event.isLocked()) return event.isDirty();

			notifyListeners(event, false);

			// A disabled event stops after this actor's own listeners and does not bubble to the
			// ancestors.
			if (!event.isEnabled()) return event.isDirty();

			if (event.isLocked()) return event.isDirty();

			for (int i = 0, n = ancestors.size; i < n; i++) {
				((ActorGroup) ancestors.get(i)).notifyListeners(event, false);
				if (event.isLocked()) return event.isDirty();
			}

			return event.isDirty();
		} finally {
			ancestors.clear();
			Pools.free(ancestors);
		}
	}

	/**
	 * @return the event's dirty flag.
	 */
	public final boolean notifyListeners(final PooledActorState event, final boolean capture) {
		if (event.getParent() == null) throw new IllegalArgumentException("The event target cannot be null.");

		final DelayedRemovalArray<EventListener> listeners = capture ? captureListeners : this.listeners;
		// Returns early without setting the event's child when there are no listeners.
		if (listeners.size == 0) return event.isDirty();

		event.setChild(this);
		// Records whether this pass is the capture phase.
		event.setVisible(capture);

		if (event.getOwner() == null) event.setOwner(stage);
		listeners.begin();
		// n is read once, so listeners added during the loop are not called in this pass.
		for (int i = 0, n = listeners.size; i < n; i++) {
			final EventListener listener = listeners.get(i);
			// A handled touchDown input event makes the owner stage route later events for that
			// pointer and button to this listener and actor.
			if (listener.handle(event)) {
				event.markFinished();

				if (event instanceof InputEvent) {
					final InputEvent inputEvent = (InputEvent) event;
					if (inputEvent.getType() == InputEvent.Type.touchDown) {
						event.getOwner().addTouchFocus(listener, this, inputEvent.getParent(), inputEvent.getPointer(), inputEvent.getButton());
					}
				}
			}
		}
		listeners.end();

		return event.isDirty();
	}

	/**
	 * Returns true if this actor is the same as or is the descendant of the specified actor.
	 */
	public final boolean isDescendantOf(final EditorActor actor) {
		if (actor == null) throw new IllegalArgumentException("actor cannot be null.");
		EditorActor current = this;
		while (true) {
			if (current == actor)
				return true;
			current = current.parent;
			if (current == null)
				return false;
		}
	}

	/**
	 * The root's transform is skipped here, as in localToStageCoordinates. Conversion runs root
	 * first, then each level's parentToLocalCoordinates down to this actor.
	 */
	public final Vector2 stageToLocalCoordinates(final Vector2 point) { // Stage coordinates to this actor's local coordinates, through every parent.
		if (parent != null) {
			parent.stageToLocalCoordinates(point);
			parentToLocalCoordinates(point);
		}
		return point;
	}


	public void setX(final float x) {
		this.positionX = x;
	}


	public void setPosition2(final float x, final float y) {
		this.positionX = x;
		this.positionY = y;
	}


	public final void reorderTo(final int i) {
		// Requires a parent.
		parent.addActorAt(i, this);
	}

	public void drawCustom(final RenderContext props, final float deltatime, final ShapeRenderer shape, final SpriteBatch edbatch, final PolygonSpriteBatch polyBatch) {

	}

	public final void moveForward(SimulationStage stage) {
		final int currentIndex = getZIndex();
		// The last child stays where it is, but the stage map is flagged for a rebuild in every
		// case.
		if (parent != null && currentIndex < parent.getChildren().size - 1) {
			parent.swapActors(this, parent.getChildren().get(currentIndex + 1));
		}
		StageMapWindow.rebuild = true;
	}

	/**
	 * Removes the listener from the actor.
	 *
	 * @return true if the listener was removed.
	 */
	public final boolean removeListener(final EventListener listener) {
		return listeners.removeValue(listener, true);
	}

	/**
	 * Transforms a point in this actor's local coordinates to stage coordinates by applying the transform of this
	 * actor and of each parent below the root.
	 */
	public final Vector2 localToStageCoordinates(final Vector2 point) {
		EditorActor parentActor = this;

		while (parentActor.parent != null) {
			// Rotation is negated to undo the inverse rotation in parentToLocalCoordinates.
			// Example: actor at (10, 0), rotated 90 degrees, origin 0 and scale 1 maps the point
			// (1, 0) to (10, 1).
			final float rotation = -parentActor.rotation;
			final float scaleX = parentActor.scaleX;
			final float scaleY = parentActor.scaleY;

			final float positionX = parentActor.positionX;
			final float positionY = parentActor.positionY;

			if (rotation != 0) {
				final float cos = (float) Math.cos(rotation * MathUtils.degreesToRadians);
				final float sin = (float) Math.sin(rotation * MathUtils.degreesToRadians);
				final float originX = parentActor.originX;
				final float originY = parentActor.originY;
				final float tox = point.x - originX;
				final float toy = point.y - originY;
				point.x = (tox * cos + toy * sin) * scaleX + originX + positionX;
				point.y = (tox * -sin + toy * cos) * scaleY + originY + positionY;
			} else if (scaleX != 1 || scaleY != 1) {
				final float originX = parentActor.originX;
				final float originY = parentActor.originY;
				point.x = (point.x - originX) * scaleX + originX + positionX;
				point.y = (point.y - originY) * scaleY + originY + positionY;
			} else {
				point.x += positionX;
				point.y += positionY;
			}

			parentActor = parentActor.parent;

			if (parentActor == null)
				break;
		}
		return point;
	}

	public final void moveBackward() {
		final int currentIndex = getZIndex();
		// With no parent, getZIndex gives -1, so nothing is swapped.
		if (currentIndex > 0) {
			parent.swapActors(this, parent.getChildren().get(currentIndex - 1));
		}
		StageMapWindow.rebuild = true;
	}

	public void setY(final float y) {
		this.positionY = y;
	}


	public final void moveBy(final float x, final float y) {
		this.positionX += x;
		this.positionY += y;
	}

	protected void setStage(final SimulationStage stage) {
		this.stage = stage;
	}

	public final void setWidth(final float width) {
		this.width = width;
	}

	public final void setScale2(final float scaleX, final float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public final boolean remove() {
		if (parent != null) {
			return parent.removeActor(this);
		}
		return false;
	}

	/**
	 * Transforms a point in the parent's coordinates to this actor's local coordinates.
	 */
	public final Vector2 parentToLocalCoordinates(final Vector2 point) {
		final float rotation = this.rotation;
		final float scaleX = this.scaleX;
		final float scaleY = this.scaleY;
		final float positionX = this.positionX;
		final float positionY = this.positionY;

		// This inverts localToStageCoordinates. Example: with rotation 90 and position (10, 0),
		// the point (10, 1) gives tox 0 and toy 1, which yields (1, 0).
		if (rotation == 0) {
			if (scaleX != 1 || scaleY != 1) {
				final float originX = this.originX;
				final float originY = this.originY;
				point.x = originX + (point.x - positionX - originX) / scaleX;
				point.y = originY + (point.y - positionY - originY) / scaleY;
			} else {
				point.x -= positionX;
				point.y -= positionY;
			}
		} else {
			final float cos = (float) Math.cos(rotation * MathUtils.degreesToRadians);
			final float sin = (float) Math.sin(rotation * MathUtils.degreesToRadians);
			final float originX = this.originX;
			final float originY = this.originY;
			final float tox = point.x - positionX - originX;
			final float toy = point.y - positionY - originY;
			point.x = (tox * cos + toy * sin) / scaleX + originX;
			point.y = (tox * -sin + toy * cos) / scaleY + originY;
		}

		return point;
	}

	@Override
	public void dispose() {
		super.dispose();
		if (saveData != null) {
			saveData.dispose();
		}
		saveData = null;
		scratchVector = null;
		stage = null;
		definitionTween = null;
		proxy = null;
		bounds = null;
		parent = null;
	}


	/**
	 * Writes into the vector passed in and returns it.
	 */
	public final Vector2 getPosition2(final Vector2 cpy) {
		return cpy.set(positionX, positionY);
	}

	public final void clearActions() {
		// Each action is detached before the array is cleared.
		for (int i = actions.size - 1; i >= 0; i--)
			actions.get(i).setActor(null);
		actions.clear();
	}

	public final void setHeight(final float h) {
		this.height = h;
	}

	public final void scaleBy(final float sx, final float sy) {
		this.scaleX += sx;
		this.scaleY += sy;
	}

	public void clearAll() {
		clearActions();
		listeners.clear();
		captureListeners.clear();
	}

	public final void setUniformScale(final float scaleXY) {
		this.scaleX = scaleXY;
		this.scaleY = scaleXY;
	}


	public final SimulationStage getStage() {
		return stage;
	}

	public void setRotation2(final float degrees) {
		rotation = degrees;
	}


	public final ActorGroup getParent() {
		return parent;
	}

	public final void rotateBy(final float degrees) {
		this.rotation += degrees;
	}


	public final Touchable getTouchable() {
		return touchable;
	}


	public final boolean isVisible() {
		return visible;
	}


	public final float getX() {
		return positionX;
	}

	public final float getY() {
		return positionY;
	}


	public final float getOriginX() {
		return originX;
	}

	public final float getOriginY() {
		return originY;
	}


	public final float getScaleX() {
		return scaleX;
	}

	public final float getScaleY() {
		return scaleY;
	}

	public final float getRotation() {
		return rotation;
	}

	/**
	 * Returns the color for this actor. The returned color is used directly.
	 */
	public final Color getColor() {
		return color;
	}

	public final String getDebugName() {
		return debugName;
	}

	public final int getZIndex() {
		if (parent == null)
			return -1;
		// Matches by identity, so the result is -1 if this actor is not among its parent's
		// children.
		return parent.getChildren().indexOf(this, true);
	}

	@Override
	public String toString() {
		final String varname;
		if (saveData != null) {
			// Example result for an actor loaded from a prefab:
			// "[PFAB]door.house-EditorActor,z=3".
			varname = (saveData.loadedFromPrefab ? "[PFAB]" : "") + saveData.name + ((saveData.loadedFromPrefab && saveData.actorPrefabOwner != null && saveData.actorPrefabOwner.saveData != null) ? "." + saveData.actorPrefabOwner.saveData.name : "") + "-" + this.getClass().getSimpleName() + ",z=" + saveData.zIndex;
		} else {
			varname = this.getClass().getSimpleName() + "->" + debugName + " save = null";
		}
		return varname;
	}


	public final Rect getBounds() {
		return bounds;
	}


	/**
	 * Returns the actor's tag
	 */
	public final String getTag() {
		// Returns the four-letter string "null", not a null reference, when there is no save data.
		return saveData == null ? "null" : saveData.actorTAG;
	}
}
