/*
 * Holds an editor actor's shape as a flat float array of x,y pairs in actor-local coordinates, and
 * lets the level editor draw and reshape it. Loading sets the actor bounds from the splined or raw
 * vertices. Outside editor mode, loading also keeps a copy of the loaded vertices and creates the
 * vertex selector; the debug draw shows that copy faded, and the cache step triangulates it. Key
 * and touch handlers in vertex mode work through the selector or through OutlinePolygon
 * operations, and each reshape ends in updateVertices or onVerticesChange, which marks the
 * component dirty. In vertex mode the debug draw finds the edge nearest the mouse and stores an
 * insertion index, which the NUM_1 key handler reads later.
 */
package game.components;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import app.editor.EditorTable;
import app.editor.GeometryEditor;
import app.editor.VertexSelector;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.DefinitionPath;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.editor.io.SavefileCacheData;
import app.editor.io.VerticeType;
import axl.editor.terrain.TerrainCell;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;
import geometry.utils.GeometryUtils2;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.math.GeometryUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;


import java.util.ArrayList;
import java.util.Arrays;

import toxi.geom.Line2D;
import toxi.geom.Rect;
import toxi.geom.Vec2D;

/**
 * Vertices are stored flat: vertex k sits at floats 2k and 2k+1, and the selector's selected
 * indexes are these even float indexes, which is why the handlers test index * 2.
 */
public class ComponentGeometry extends DefinitionComponent
{
	/** Dynamic vertices. */
	float									mOwnVertices[]			= null;

	/** Ugly original vertices. */
	public transient float					mOwnVerticesOriginal[];

	/**
	 * When set, outline and spline queries go through this path instead of returning the raw
	 * vertex array.
	 */
	public DefinitionPath					mDefinitionPath;

	/**
	 * Decides whether the debug draw closes the outline or draws an open strip, whether splines
	 * are closed, and POINTS skips triangulation caching.
	 */
	public VerticeType						mType					= VerticeType.PATH_CLOSED;

	/**
	 * Selection state shared by the touch handlers, the DEL and smoothing keys, and the debug
	 * draw; onLoadComponent creates it outside editor mode and releaseHandles sets it to null.
	 */
	public transient VertexSelector			mSelectableVertices;

	/**
	 * Float index written by drawComponentDebug and read by the NUM_1 handler; as an int field it
	 * starts at 0 until a vertex-mode draw has run.
	 */
	private transient int					localInsertNewPointFromPreviewIndex;

	public ComponentGeometry()
	{
	}

	/**
	 * Keeps its own copy of the input, and keeps a second copy as the original only when the app
	 * is not in editor mode.
	 */
	public ComponentGeometry(float[] vertices)
	{
		mOwnVertices = vertices.clone();

		if (!ClippedApp.instance.editorMode)
			mOwnVerticesOriginal = vertices.clone();
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements()
	{
		return null;
	}

	/**
	 * Rebuilds an outline from the current vertices, applies OutlinePolygon's b with distance 50,
	 * and stores the result through updateVertices, so the component is marked dirty.
	 */
	public void decreaseVertexCount()
	{
		OutlinePolygon op = new OutlinePolygon(getVertices());
		float dist = 50;
		op.b(dist);

		updateVertices(TerrainCell.toFloats(op));
	}

	/**
	 * Reused output of recalculateCentroid; recalculateCenter reads the latest centroid from here.
	 */
	private Vector2	centroid	= new Vector2();

	/**
	 * Draws the shape only while the owner is the selected actor. Alpha is 1 for the geometry
	 * being vertex-edited, 0.1 for other geometry in vertex mode, and 0.2 outside vertex mode.
	 */
	@Override
	public void drawComponentDebug(SimulationStage stage, ShapeRenderer shapeRenderer, Color col, float alpha)
	{
		super.drawComponentDebug(stage, shapeRenderer, col, alpha);

		Color deb2 = shapeRenderer.getColor().cpy();

		if (getVertices() != null)
		{
			if (EditorState.getEditMode() == EDIT_MODE.VERTICES)
			{
				col.a = 1;

				if (!getUUID().equalsIgnoreCase(GeometryEditor.geometryUuid))
					col.a = 0.1f;

			} else
				col.a = 0.2f;

			shapeRenderer.setColor(col);

			// Stage position of the actor's local origin; the renderer is translated by it so the
			// local vertices can be drawn as they are, and the translation is undone afterwards.
			Vector2 mp = getOwner().localToStageCoordinates(mSelectableVertices.scratch.set(0, 0));

			getOwner();
			SimulationStage.getStageController();

			shapeRenderer.setColor(col);

			shapeRenderer.setColor(col);

			if (getOwner() != null)
			{
				EditorActor owner = getOwner();
				SimulationStage.getStageController();

				if (owner == StageEditor.getSelectedActor())
				{

					Vector2 mpore = getOwner().localToStageCoordinates(new Vector2(0, 0));

					shapeRenderer.begin(ShapeType.Line);
					shapeRenderer.translate(mp.x, mp.y, 0);
					// Drawing works on a copy of the vertices; the renderer is ended here so the
					// definition path can run its own debug drawing between the two batches.
					float[] tri = getVertices().clone();

					shapeRenderer.end();

					if (mDefinitionPath != null)
						mDefinitionPath.drawDebug(GameApp.instance.spriteBatch, shapeRenderer, 1, this, mOwnVertices);

					shapeRenderer.begin(ShapeType.Line);

					// Outlines appear only from four vertices (eight floats) upward.
					if (tri.length >= 8)
					{
						if (mType == VerticeType.PATH_CLOSED)
						{

							shapeRenderer.polygon(tri);
						} else if (mType == VerticeType.PATH_OPENED)
						{
							// Open paths skip the closing edge; with 4 vertices (8 floats),
							// segments start at i = 0, 2 and 4.
							for (int i = 0; i < tri.length - 2; i += 2)
							{
								shapeRenderer.line(tri[i], tri[i + 1], tri[i + 2], tri[i + 3]);
							}
						}
					}

					if (mOwnVerticesOriginal != null)
					{
						shapeRenderer.setColor(1, 1, 1, 0.2f);
						// The loaded vertices are drawn as a faint open strip so edits can be
						// compared with the starting shape.
						for (int i = 0; i < mOwnVerticesOriginal.length - 2; i += 2)
						{
							shapeRenderer.line(mOwnVerticesOriginal[i], mOwnVerticesOriginal[i + 1], mOwnVerticesOriginal[i + 2], mOwnVerticesOriginal[i + 3]);
						}
					}

					shapeRenderer.end();

					shapeRenderer.begin(ShapeType.Filled);
					shapeRenderer.setColor(col);

					// Each vertex gets a black 8.5*zoom square, then a 4.5*zoom inner square that
					// is yellow when selected and white otherwise; multiplying by the camera zoom
					// keeps handle size constant on screen.
					for (int i = 0; i < tri.length; i += 2)
					{
						Vector2 point = new Vector2().set(tri[i + 0], tri[i + 1]);
						point.add(mpore);

						boolean isSelected = mSelectableVertices.getSelectedVertices().contains(i, false);

						col.set(0, 0, 0, 1);
						Color oldColor = shapeRenderer.getColor().cpy();

						float zoom = ((OrthographicCamera) stage.getCamera()).zoom;
						col.a = 1f;

						shapeRenderer.setColor(col);

						shapeRenderer.rect(tri[i + 0] - 4.25f * zoom, tri[i + 1] - 4.25f * zoom, 8.5f * zoom, 8.5f * zoom, 8.5f * zoom, 8.5f * zoom, 1, 1, 0);

						oldColor.set(1.f, 1.f, 1.f, 1f);
						shapeRenderer.setColor(oldColor);

						if (isSelected)
							col.set(1, 1, 0, 1);
						else
							col.set(1, 1, 1, 1);

						if (EditorState.getEditMode() == EDIT_MODE.VERTICES)
							if (!getUUID().equalsIgnoreCase(GeometryEditor.geometryUuid))
								col.a = 0.1f;

						shapeRenderer.setColor(col);
						shapeRenderer.rect(tri[i + 0] - 2.25f * zoom, tri[i + 1] - 2.25f * zoom, 4.5f * zoom, 4.5f * zoom, 4.5f * zoom, 4.5f * zoom, 1, 1, 0);
					}

					// Original vertices get faint 5*zoom markers.
					if (mOwnVerticesOriginal != null)
						for (int i = 0; i < mOwnVerticesOriginal.length; i += 2)
						{
							col.set(1, 1, 1, 0.2f);

							Vector2 point = new Vector2().set(mOwnVerticesOriginal[i + 0], mOwnVerticesOriginal[i + 1]);
							point.add(mpore);

							Color oldColor = shapeRenderer.getColor().cpy();

							oldColor.set(1, 1, 1, 0.1f);
							float zoom = ((OrthographicCamera) stage.getCamera()).zoom;

							shapeRenderer.setColor(col);

							shapeRenderer.rect(mOwnVerticesOriginal[i + 0] - 2.5f * zoom, mOwnVerticesOriginal[i + 1] - 2.5f * zoom, 5f * zoom, 5f * zoom, 5f * zoom, 5f * zoom, 1, 1, 0);

							shapeRenderer.setColor(oldColor);

						}

					shapeRenderer.end();

					/** Debug translated. */
					shapeRenderer.translate(-mp.x, -mp.y, 0);
				}
			}

			shapeRenderer.setColor(deb2);

			// With this actor selected in vertex mode, draws cursor rings at the mouse and
			// previews where NUM_1 would insert a vertex.
			if (EditorState.getEditMode() == EDIT_MODE.VERTICES)
			{
				if (StageEditor.instance != null && StageEditor.getSelectedActor() == this.getOwner())
				{
					shapeRenderer.begin(ShapeType.Filled);

					shapeRenderer.setColor(1, 1, 1, 0.02f);
					float mouseX = StageEditor.instance.getScene().mousePosition.x;
					float mouseY = StageEditor.instance.getScene().mousePosition.y;

					shapeRenderer.circle(mouseX, mouseY, 50);

					shapeRenderer.setColor(1, 1, 1, 0.4f);

					shapeRenderer.circle(mouseX, mouseY, 4);

					shapeRenderer.end();

					// The outline is built with the stage offset so that edge distances compare
					// directly with the mouse position in stage space.
					OutlinePolygon outlinePolygon = new OutlinePolygon(getVertices(), mp.x, mp.y);

					float closestDistance = Float.MAX_VALUE;
					// closestEdge holds the float index of the nearest edge's first vertex; for
					// example the third edge (c = 2) gives 4.
					int closestEdge = 0;
					int c = 0;

					for (Line2D edge : outlinePolygon.f())
					{
						// distance of the mouse point to the polygon edge
						float d = edge.a(new Vec2D(mouseX, mouseY));

						if (d < closestDistance)
						{
							closestDistance = d;
							closestEdge = c * 2;
						}
						c++;
					}

					Array<Vector2> newVertices = new Array<>();

					outlinePolygon.a(-35f);

					ClippedApp.beginBatchAndFlush(GameApp.instance.renderState, GameApp.instance.spriteBatch);
					int i = 0;
					// Labels each outline vertex with its ordinal in red, centered and scaled by
					// zoom; the font scale is reset to 1 afterwards so other text keeps its size.
					for (Vec2D v : outlinePolygon.b)
					{
						GameApp.instance.spriteBatch.enableBlending();
						GameApp.instance.spriteBatch.setBlendFunction(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
						GameApp.instance.smallFont.getData().setScale(((OrthographicCamera) stage.getCamera()).zoom * 1f);
						GameApp.instance.smallFont.setColor(1, 0, 0, 1);
						String t = i + ".";
						float w = new GlyphLayout(GameApp.instance.smallFont, t).width;
						float h = new GlyphLayout(GameApp.instance.smallFont, t).height;

						GameApp.instance.smallFont.draw(GameApp.instance.spriteBatch, t, v.x - w / 2, v.y + h / 2);
						i++;
					}
					GameApp.instance.smallFont.getData().setScale(1f);

					for (int i2 = 0; i2 < getVertices().length; i2 += 2)
					{
						float distanceToVertex = GeometryUtils2.distance(getVerticesOutline()[i2 + 0] + mp.x, getVerticesOutline()[i2 + 1] + mp.y, mouseX, mouseY);
					}

					ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);

					for (int i2 = 0; i2 < getVertices().length; i2 += 2)
					{
						float distanceToVertex = GeometryUtils2.distance(getVerticesOutline()[i2 + 0] + mp.x, getVerticesOutline()[i2 + 1] + mp.y, mouseX, mouseY);
					}

					// vertexIndex2 is the nearest edge's start and vertexIndex1 the next vertex,
					// wrapping to 0 past the end; with 5 vertices (10 floats) and closestEdge 8,
					// vertexIndex1 becomes 0.
					int vertexIndex1 = closestEdge + 2;
					if (vertexIndex1 >= getVerticesOutline().length)
						vertexIndex1 = 0;
					int vertexIndex2 = closestEdge + 0;

					{
						// Each edge endpoint gets a faint yellow dot and a line to the mouse.
						shapeRenderer.begin(ShapeType.Filled);
						shapeRenderer.setColor(1, 1, 0, 0.05f);
						float x = getVertices()[vertexIndex2 + 0] + mp.x;
						float y = getVertices()[vertexIndex2 + 1] + mp.y;

						shapeRenderer.circle(x, y, 15);
						shapeRenderer.end();

						shapeRenderer.begin(ShapeType.Line);
						shapeRenderer.setColor(0.9f, 0.9f, 1f, 0.1f);

						shapeRenderer.line(x, y, mouseX, mouseY);

						shapeRenderer.end();
					}

					if (getVertices().length > vertexIndex1)
					{
						shapeRenderer.begin(ShapeType.Filled);
						shapeRenderer.setColor(1, 1, 0, 0.05f);
						float x2 = getVertices()[vertexIndex1 + 0] + mp.x;
						float y2 = getVertices()[vertexIndex1 + 1] + mp.y;

						shapeRenderer.circle(x2, y2, 15);
						shapeRenderer.end();

						shapeRenderer.begin(ShapeType.Line);
						shapeRenderer.setColor(0.9f, 0.9f, 1f, 0.5f);
						shapeRenderer.line(x2, y2, mouseX, mouseY);
						shapeRenderer.end();
					}

					// The insertion index is the lower endpoint, or the start plus one on the
					// wrapping edge. Edge floats 4 and 6 give 4, which NUM_1 turns into vertex
					// position 4/2+1 = 3. The closing edge from 8 gives 9, and 9/2+1 = 5 appends
					// after the last of 5 vertices.
					localInsertNewPointFromPreviewIndex = Math.min(vertexIndex2, vertexIndex1);
					if (vertexIndex1 == 0)
						localInsertNewPointFromPreviewIndex = vertexIndex2 + 1;

					System.out.println("indexes," + "S:" + (localInsertNewPointFromPreviewIndex / 2) + ", A = " + vertexIndex2 / 2 + ", B:" + (vertexIndex1 / 2));
				}

			}

			// While box-selecting, a translucent green rectangle spans pressStart to dragEnd;
			// width or height go negative when dragging left or down.
			if (mSelectableVertices.boxSelecting)
			{
				if (mSelectableVertices.dragEnd != null)
				{
					GameApp.instance.shapeRenderer.begin(ShapeType.Filled);

					float w = mSelectableVertices.dragEnd.x - mSelectableVertices.pressStart.x;
					float h = mSelectableVertices.dragEnd.y - mSelectableVertices.pressStart.y;
					GameApp.instance.shapeRenderer.setColor(0, 1, 0, 0.1f);
					GameApp.instance.shapeRenderer.rect(mSelectableVertices.pressStart.x, mSelectableVertices.pressStart.y, w, h);

					GameApp.instance.shapeRenderer.end();
				}
			}

			ClippedApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
		}

	}

	/**
	 * Returns the live array, not a copy; scaleActor and recalculateCenter write into it in place.
	 */
	public float[] getVertices()
	{

		return mOwnVertices;
	}

	/**
	 * With a definition path, the outline is the path's offset outline of the raw vertices;
	 * otherwise it is the raw array itself.
	 */
	public float[] getVerticesOutline()
	{
		if (mDefinitionPath != null)
		{
			float[] verticesPure = mOwnVertices;

			return mDefinitionPath.getPathOutlineOffseted(verticesPure);
		}
		return mOwnVertices;
	}

	/**
	 * Splines through the path using its segment count, closing the spline only for PATH_CLOSED;
	 * without a path the raw array is returned. onLoadComponent uses this for bounds.
	 */
	public float[] getVerticesSplineOrPure()
	{
		if (mDefinitionPath != null)
		{
			Vector2[] newVertices = mDefinitionPath.getSplinedVertices(mOwnVertices, mType == VerticeType.PATH_CLOSED, mDefinitionPath.segments);
			return TerrainCell.toFloats(newVertices);
		}
		return mOwnVertices;
	}

	/**
	 * The target count is the current count plus amount; 6 vertices (12 floats) with amount 1
	 * passes 7 to OutlinePolygon.b, which runs on a copy.
	 */
	public void increaseVertexCount(int amount)
	{
		int newPolygonVertices = getVertices().length / 2 + amount;
		OutlinePolygon outlinePolygon = new OutlinePolygon(getVertices().clone());
		outlinePolygon.b(newPolygonVertices);
		updateVertices(TerrainCell.toFloats(outlinePolygon));
	}

	/**
	 * Keys are handled only in vertex mode: NUM_1 inserts at the preview index, DEL deletes the
	 * selection, plus and minus change the vertex count, and star or shift+8 smooths. The return
	 * value tells whether a key was used.
	 */
	@Override
	public boolean keyDownEditor(int keycode, SimulationStage stage)
	{
		boolean handled = false;

		switch (EditorState.getEditMode())
		{
		case VERTICES:

			if (keycode == Input.Keys.NUM_1)
			{
				// The local mouse point is inserted after the start of the preview edge, at vertex
				// position index/2 + 1.
				if (localInsertNewPointFromPreviewIndex >= 0)
				{
					Vector2 localPoint = getOwner().stageToLocalCoordinates(new Vector2(stage.mousePosition.x, stage.mousePosition.y));

					updateVertices(addVertice(localInsertNewPointFromPreviewIndex / 2 + 1, localPoint.x, localPoint.y, stage, getOwner()));
					handled = true;
				}
			} else

			if (keycode == Input.Keys.DEL)
			{
				// delete the selected vertices, keeping at least a triangle
				VertexSelector selector = mSelectableVertices;
				System.out.println("deleteSelectedVertices");
				float[] remaining;
				if (selector.getVertices() != null)
				{
					Array<Vector2> allVertices = TerrainCell.offsetVertices(selector.getVertices(), 0, 0);
					Array<Vector2> kept = new Array<>();
					// The anchor joins the selection, so it is deleted as well, and it remains in
					// the selection afterwards.
					selector.getSelectedVertices().add(selector.anchorIndex);
					System.out.println("selected:" + selector.getSelectedVertices());
					int index = 0;
					for (Vector2 v : allVertices)
					{
						if (!selector.getSelectedVertices().contains(index * 2, false))
							kept.add(v);
						index++;
					}
					// Fewer than 3 remaining points keeps the old array, so the shape stays at
					// least a triangle.
					if (kept.size >= 3)
						remaining = TerrainCell.toFloats(kept);
					else
						remaining = mOwnVertices;
				} else
					remaining = null;

				// Assigning the array directly and then calling onVerticesChange has the same
				// effect as updateVertices.
				mOwnVertices = remaining;
				onVerticesChange();

				handled = true;
			} else if (keycode == Input.Keys.PLUS || keycode == Input.Keys.NUMPAD_ADD)
			{
				increaseVertexCount(1);
				onVerticesChange();
				handled = true;
			} else if (keycode == Input.Keys.MINUS || keycode == Input.Keys.NUMPAD_SUBTRACT)
			{
				decreaseVertexCount();
				onVerticesChange();
				handled = true;
			} else if (keycode == Input.Keys.STAR || keycode == Input.Keys.NUMPAD_MULTIPLY || (Input.Keys.NUM_8 == keycode && Gdx.input.isKeyPressed(Input.Keys.SHIFT_LEFT)))
			{
				smoothVertices();
				onVerticesChange();
				handled = true;
			}

			break;
		default:
			break;
		}

		return handled;
	}

	/**
	 * Runs only when loaded vertices exist, and POINTS types return right after the base cache.
	 * The triangulation is keyed by the hash of the original vertex array, so identical shapes
	 * share one entry, and each repeat adds 1 to the returned count.
	 */
	@Override
	public int onCollectCache(Savefile mapSaveFile, SavefileCacheData out)
	{
		int ret = 0;

		/** Caches the triangulation of the original geometry. */
		if (mOwnVerticesOriginal != null)
		{
			ret = super.onCollectCache(mapSaveFile, out);
			if (mType == VerticeType.POINTS)
				return ret;
			// Arrays.hashCode depends only on the contents, so equal coordinates produce the same
			// key.
			int aHash = Arrays.hashCode(mOwnVerticesOriginal.clone());

			Array<Vector2> geometryInVectors = new Array<Vector2>();
			for (int i2 = 0; i2 < mOwnVerticesOriginal.length; i2 += 2)
			{
				geometryInVectors.add(new Vector2(mOwnVerticesOriginal[i2 + 0], mOwnVerticesOriginal[i2 + 1]));
			}

			ArrayList<Vector2> trianglePolygonFinal = new ArrayList<Vector2>();
			// The triangulator fills trianglePolygonFinal, which is then flattened to x,y floats
			// for storage.
			ClippedApp.instance.triangulator.triangulate(geometryInVectors, trianglePolygonFinal);
			float[] rr = GeometryUtils2.flatten(trianglePolygonFinal);

			if (!out.geometryIntFloatsKeyToTriangulatedIntMap.containsKey(aHash))
			{
				out.geometryIntFloatsKeyToTriangulatedIntMap.put(aHash, rr);
			} else
				ret += 1;
		}

		return ret;
	}

	@Override
	public void onCreateComponentUI(EditorTable editorTable, Skin skin, EditorActor actor)
	{
		// The vertex count label is added only once the component has loaded.
		if (!mLoaded)
			return;

		new GeometryVertexCountLabel(this, "Vertices ", editorTable, skin);
	}

	/**
	 * Outside editor mode, a null or empty array is reported and the load returns false. A null
	 * array is first replaced by a 4-point circle polygon of radius 100, while an empty one stays
	 * empty. Otherwise the loaded vertices are copied as the original and the selector is created.
	 */
	@Override
	public boolean onLoadComponent(EditorActor actor, SimulationStage stage, boolean refreshCache, ExplosionSaveable explosionSaveable, _BrushItem brushItem, Savefile file)
	{
		super.onLoadComponent(actor, stage, refreshCache, explosionSaveable, brushItem, file);

		if (!GameApp.instance.editorMode)
		{
			if (mOwnVertices == null || mOwnVertices.length == 0)
			{
				addError(stage, "0 vertices, fixing ");

				if (mOwnVertices == null)
					mOwnVertices = GeometryUtils2.circlePolygon(4, new Vector2(0, 0), 100);

				return false;
			}
			mOwnVerticesOriginal = mOwnVertices.clone();
			mSelectableVertices = new GeometryVerticesSource(this, actor);
		}

		// Bounds from splined or raw vertices: points (-10,5) and (30,-2) give x -10, y -2, width
		// 40 and height 7.
		float minX = Float.MAX_VALUE;
		float maxX = -Float.MAX_VALUE;

		float minY = Float.MAX_VALUE;
		float maxY = -Float.MAX_VALUE;

		float verrr[] = getVerticesSplineOrPure();

		for (int i = 0; i < verrr.length; i += 2)
		{

			float x = verrr[i + 0];
			float y = verrr[i + 1];

			minX = Math.min(x, minX);
			minY = Math.min(y, minY);

			maxX = Math.max(x, maxX);
			maxY = Math.max(y, maxY);
		}

		Rect b = new Rect();
		b.height = maxY - minY;
		b.width = maxX - minX;

		b.x = minX;
		b.y = minY;

		getOwner().setBounds(b, true);

		return true;
	}

	@Override
	public void onPostLoadAllComponents(ExplosionSaveable map, SimulationStage stage)
	{
		super.onPostLoadAllComponents(map, stage);
	}

	/**
	 * Passes the angle to OutlinePolygon's c on the current vertices and stores the result,
	 * marking the component dirty.
	 */
	@Override
	public void onRotateActor(float angle)
	{
		super.onRotateActor(angle);

		if (getVertices() != null)
		{
			OutlinePolygon outlinePolygon = new OutlinePolygon(getVertices());
			outlinePolygon.c(angle);
			updateVertices(outlinePolygon.toFloatArray());
		}

	}

	/**
	 * Selecting the actor clears any earlier vertex selection.
	 */
	@Override
	public void onSelect()
	{
		if (mSelectableVertices != null)
			mSelectableVertices.getSelectedVertices().clear();
	}

	/**
	 * Every shape change passes through here to mark the component dirty.
	 */
	public void onVerticesChange()
	{
		setComponentIsDirty();
	}

	/**
	 * Shifts the vertices so their centroid becomes the local origin and moves the actor transform
	 * by the same amount, so the shape keeps its stage position. A centroid of (10,4) subtracts
	 * (10,4) from each vertex and adds it to the transform. This path does not mark the component
	 * dirty.
	 */
	public void recalculateCenter()
	{
		recalculateCentroid();

		for (int p = 0; p < getVertices().length; p += 2)
		{
			getVertices()[p + 0] -= centroid.x;
			getVertices()[p + 1] -= centroid.y;
		}

		getOwner().saveData.mComponentMain.transform.add(centroid.x, centroid.y, 0);
		getOwner().setPosition2(getOwner().saveData.mComponentMain.transform.x, getOwner().saveData.mComponentMain.transform.y);
	}

	/**
	 * With no vertices the previous centroid is kept.
	 */
	public void recalculateCentroid()
	{
		if (getVertices() != null)
			centroid = GeometryUtils.polygonCentroid(getVertices(), 0, getVertices().length, centroid);
	}

	@Override
	public void releaseHandles()
	{
		super.releaseHandles();
		mSelectableVertices = null;
	}

	/**
	 * Anchor edits are delegated to the selector, then the component is marked dirty.
	 */
	public void repositionAnchorSelectedAnchor(float x, float y, SimulationStage stage)
	{
		mSelectableVertices.moveAnchorTo(x, y);
		onVerticesChange();
	}

	public void repositionAnchorSelectedAnchorDelta(float x, float y, SimulationStage stage)
	{
		mSelectableVertices.dragAnchor(x, y);
		onVerticesChange();
	}

	/**
	 * Moves the selection through the selector; diff and stage are not used here.
	 */
	public void repositionAnchorsSelected(float x, float y, Vector2 diff, SimulationStage stage)
	{
		mSelectableVertices.moveSelected(x, y);
		onVerticesChange();
	}

	/**
	 * Scales each coordinate in place by (1 + ammount) about the local origin: ammount 0.1 turns x
	 * = 50 into 55, and -0.1 turns it into 45.
	 */
	@Override
	public void scaleActor(float ammount)
	{
		super.scaleActor(ammount);

		if (getVertices() != null)
		{
			for (int i = 0; i < getVertices().length; i += 2)
			{
				getVertices()[i + 0] = (getVertices()[i + 0]) + getVertices()[i + 0] * ammount;
				getVertices()[i + 1] = (getVertices()[i + 1]) + getVertices()[i + 1] * ammount;
			}
			onVerticesChange();
		}
	}

	/**
	 * Gathers the selected vertices plus the anchor as points, passes them to
	 * OutlinePolygon.roundCornersAt, and stores the resulting outline; the anchor remains selected
	 * afterwards.
	 */
	public void smoothVertices()
	{
		OutlinePolygon op = new OutlinePolygon(getVertices());

		// collect the selected vertices, including the anchor
		VertexSelector selector = mSelectableVertices;
		Array<Vector2> newVertices = new Array<>();
		System.out.println("getSelectedAsArray");
		if (selector.getVertices() != null)
		{
			Array<Vector2> allVertices = TerrainCell.offsetVertices(selector.getVertices(), 0, 0);
			selector.getSelectedVertices().add(selector.anchorIndex);
			int index = 0;
			for (Vector2 v : allVertices)
			{
				if (selector.getSelectedVertices().contains(index * 2, false))
					newVertices.add(v);
				index++;
			}
		}

		getOwner();
		getOwner();

		op.roundCornersAt(newVertices);

		updateVertices(TerrainCell.toFloats(op));
	}

	/**
	 * Replaces the shape with an axis-aligned square of side pixelsPerMeter * ammount centered on
	 * the local origin; 32 px/m and ammount 2 give corners at ±32, ordered bottom-left, top-left,
	 * top-right, bottom-right with y up.
	 */
	public void squarize(float ammount)
	{
		if (getVertices() != null)
		{
			OutlinePolygon op = new OutlinePolygon(getVertices());
			op.b(4f);
			op.b(4);

			float squareA = getOwner().getStage().pixelsPerMeter * ammount;

			op.a(0).x = -squareA / 2;
			op.a(0).y = -squareA / 2;

			op.a(1).x = -squareA / 2;
			op.a(1).y = squareA / 2;

			op.a(2).x = squareA / 2;
			op.a(2).y = squareA / 2;

			op.a(3).x = squareA / 2;
			op.a(3).y = -squareA / 2;
			updateVertices(op.toFloatArray());
		}
	}

	/**
	 * Passes the local point and button on to the selector when one exists.
	 */
	@Override
	public void touchDownEditor(int screenX, int screenY, Vector2 localActorPoint, int pointer, int button)
	{
		super.touchDownEditor(screenX, screenY, localActorPoint, pointer, button);

		if (mSelectableVertices != null)
			mSelectableVertices.onTouch(localActorPoint, button);
	}

	/**
	 * Marks the component dirty only while the selector holds an anchor point.
	 */
	@Override
	public void touchDraggedEditor(int screenX, int screenY, Vector2 localActorPoint)
	{
		super.touchDraggedEditor(screenX, screenY, localActorPoint);

		if (mSelectableVertices == null)
			return;

		mSelectableVertices.onDrag(localActorPoint);

		if (mSelectableVertices.anchorPoint != null)
			onVerticesChange();
	}

	/**
	 * Releasing the touch ends any box selection at the local point.
	 */
	@Override
	public void touchUpEditor(int screenX, int screenY, Vector2 localActorPoint, int pointer, int button)
	{
		super.touchUpEditor(screenX, screenY, localActorPoint, pointer, button);

		if (mSelectableVertices != null)
			mSelectableVertices.finishBoxSelect(localActorPoint);
	}

	/**
	 * Stores the given array reference without copying and marks the component dirty.
	 */
	public void updateVertices(float[] f)
	{
		mOwnVertices = f;
		onVerticesChange();
	}

	public boolean CheckForAnchorClick(Vector2 localActorPoint)
	{
		return mSelectableVertices.selectAnchor(localActorPoint);
	}

	/**
	 * Returns a new array with the point inserted at vertex position index (not float index); -1
	 * counts as 0. Stored vertices change only when there were none, in which case the single
	 * point is stored and the outline returned. Index 3 on 5 vertices places the point between old
	 * vertices 2 and 3.
	 */
	public float[] addVertice(int index, float x, float y, SimulationStage s, EditorActor actor2)
	{
		if (index == -1)
			index = 0;

		Vector2 point = new Vector2(x, y);
		float[] ret = null;

		if (getVertices() == null)
		{
			ret = new float[] { point.x, point.y };
			updateVertices(ret);
			return getVerticesOutline();
		} else
		{

			Array<Vector2> newVertices = TerrainCell.offsetVertices(getVertices(), 0, 0);
			newVertices.insert(index, point);

			ret = TerrainCell.toFloats(newVertices);
		}

		return ret;
	}

}
