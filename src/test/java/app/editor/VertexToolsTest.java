/*
 * Tests keyboard and window edits of a ComponentGeometry loaded on a headless stage with the
 * editor in vertex mode. squareInVerticesMode loads an 80 x 80 square into a new stage and
 * switches the mode; each test then edits the flat x,y vertex array through keys or through the
 * remove-collinear listener.
 */
package app.editor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.DefaultActor;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import game.components.ComponentGeometry;
import geometry.utils.OutlinePolygon;

import com.badlogic.gdx.Input.Keys;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class VertexToolsTest
{
	/**
	 * Corners of an 80 x 80 square around the origin, as x,y pairs in counterclockwise order.
	 */
	static final float[] SQUARE = { -40, -40, 40, -40, 40, 40, -40, 40 };

	@BeforeAll
	static void startHeadless()
	{
		HeadlessGame.startGame(false);
	}

	@AfterAll
	static void stopHeadless()
	{
		HeadlessGame.stop();
	}

	@Test
	void numpadPlusAddsAVertexAndRemoveCollinearKeepsTheEditedShape()
	{
		SimulationStage stage = HeadlessGame.openStage(new Savefile());
		ComponentGeometry geometry = squareInVerticesMode(stage);

		// The numpad + is the only key libGDX 1.11 reports for "+": the longest edge gets its midpoint.
		assertTrue(geometry.keyDownEditor(Keys.NUMPAD_ADD, stage));
		// All four edges are 80 long, so the first edge gets its midpoint (0,-40), inserted after
		// the first vertex.
		assertArrayEquals(new float[] { -40, -40, 0, -40, 40, -40, 40, 40, -40, 40 }, geometry.getVertices());

		// A corner dragged after the Vertices window opened on the square.
		geometry.getVertices()[6] = 60;
		geometry.getVertices()[7] = 60;
		// The outline given is the square as it was before the drag; changed needs no event or
		// actor.
		new RemoveCollinearListener(null, geometry, new OutlinePolygon(SQUARE)).changed(null, null);

		assertEquals(8, geometry.getVertices().length, "the point on the straight edge is gone");
		// Once the midpoint is gone the dragged corner sits at indices 4 and 5, so index 5 is its
		// y.
		assertEquals(60f, geometry.getVertices()[5], "the dragged corner stays where it was dragged");
	}

	@Test
	void delThatWouldLeaveLessThanATriangleKeepsTheShape()
	{
		SimulationStage stage = HeadlessGame.openStage(new Savefile());
		ComponentGeometry geometry = squareInVerticesMode(stage);

		// two of the four corners selected
		geometry.mSelectableVertices.getSelectedVertices().add(2);
		geometry.mSelectableVertices.getSelectedVertices().add(4);
		// Deleting both would leave two vertices, so the key is handled but nothing is removed.
		assertTrue(geometry.keyDownEditor(Keys.DEL, stage));
		assertArrayEquals(SQUARE, geometry.getVertices());
	}

	/** A loaded geometry holding the square, with the editor in vertex mode. */
	static ComponentGeometry squareInVerticesMode(SimulationStage stage)
	{
		ExplosionSaveable save = new ExplosionSaveable();
		ComponentGeometry geometry = new ComponentGeometry(SQUARE);
		save.mComponents.add(geometry);
		// Loaded as a scene would load it, with an actor built from its saveable.
		assertTrue(geometry.onLoadComponent(new DefaultActor(save), stage, false, save, null, stage.savefile));
		EditorState.setEditMode(EDIT_MODE.VERTICES);
		return geometry;
	}
}
