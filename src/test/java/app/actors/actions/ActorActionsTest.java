/*
 * Tests that actions advance frame by frame: a move-then-delay sequence driven through a root
 * group, a pooled move action handed back to its pool, a component tween inside a loaded headless
 * stage, and a playlist action whose playlist is empty. The two headless tests start the game and
 * stop it in a finally block, so a failing assertion still shuts it down.
 */
package app.actors.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import app.actors.ActorGroup;
import app.actors.EditorActor;
import app.core.ProjectManager;
import app.editor.EditorState;
import app.editor.io.DefinitionProject;
import app.editor.io.DefinitionUUIDList;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.render.Morphable;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import game.components.ComponentGeometry;
import game.components.ComponentRenderablePolygon;

import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Pool;

import org.junit.jupiter.api.Test;

class ActorActionsTest
{
	@Test
	void sceneActorMovesThenWaitsThenDropsItsSequence()
	{
		// A stage acts its root group once a frame; the root acts each child's actions.
		ActorGroup root = new ActorGroup();
		EditorActor actor = new EditorActor();
		root.addActor(actor);
		SequenceAction sequence = new SequenceAction();
		sequence.addAction(new ClippedMoveToAction(1f, 100f, 50f));
		sequence.addAction(new ClippedDelayAction(0.5f));
		actor.addAction(sequence);

		// Two 0.25 s frames give 0.5 s of the 1 s move, so the actor is halfway: 100 × 0.5 = 50
		// and 50 × 0.5 = 25.
		root.updateActions(0.25f);
		root.updateActions(0.25f);
		assertEquals(50f, actor.getX(), 1e-4f);
		assertEquals(25f, actor.getY(), 1e-4f);

		// Two more frames end the move exactly at its target, leaving the 0.5 s delay still to
		// run.
		root.updateActions(0.25f);
		root.updateActions(0.25f);
		assertEquals(100f, actor.getX(), 1e-4f);
		assertEquals(50f, actor.getY(), 1e-4f);
		assertSame(actor, sequence.getActor(), "the delay is still running");

		// The next 0.5 s use up the delay; the sequence is then removed from the actor and the
		// position stays at the target.
		root.updateActions(0.25f);
		root.updateActions(0.25f);
		assertNull(sequence.getActor(), "a finished sequence is taken off its actor");
		assertEquals(100f, actor.getX(), 1e-4f);
	}

	@Test
	void pooledActionReturnsToItsPoolRestartedWhenDone()
	{
		Pool<ClippedMoveByAction> pool = new Pool<ClippedMoveByAction>()
		{
			@Override
			protected ClippedMoveByAction newObject()
			{
				return new ClippedMoveByAction();
			}
		};
		// The action is given its pool, so finishing can free it back there.
		ClippedMoveByAction move = pool.obtain();
		move.setPool(pool);
		move.setDuration(1f);
		move.setAmount(10f, 0f);
		EditorActor actor = new EditorActor();
		actor.addAction(move);

		actor.updateActions(0.5f);
		assertEquals(0, pool.getFree(), "not freed while running");
		// The second half finishes the move, frees the action into the pool and resets it, which
		// zeroes its time and clears its pool reference.
		actor.updateActions(0.5f);
		assertEquals(10f, actor.getX(), 1e-4f);
		assertEquals(1, pool.getFree());
		assertEquals(0f, move.getTime(), "reset restarts the action for reuse");
		assertNull(move.getPool());
	}

	@Test
	void tweenActionOnAllComponentsScalesThePolygonInWidthAndHeight()
	{
		HeadlessGame.startGame(false);
		HeadlessGame.addCollisionCategoriesAndDefaultMaterial();
		// Gives the default material a 1×1 texture instance before the scene is loaded.
		DefinitionProject.mMaterialInstances.get(EditorState.defaultMaterial).getTexture().setTextureInstance(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888)));
		try
		{
			// Added in the Action Editor with "Apply to" left at ALL_COMPONENTS: Scale XY to 2 over 1 s.
			ClippedTweenComponentExecuteAction tween = new ClippedTweenComponentExecuteAction();
			tween.mTweenData.mTweenType = 15;
			tween.mTweenData.target = 2f;
			ExplosionSaveable square = new ExplosionSaveable();
			square.mBrushKey = "gameobject";
			// A 40×40 square centred on the origin, as x,y pairs in pixels.
			square.addComponent(new ComponentGeometry(new float[] { -20, -20, 20, -20, 20, 20, -20, 20 }));
			square.addComponent(new ComponentRenderablePolygon());
			square.set.mRegisteredActions.add(tween);
			Savefile scene = new Savefile();
			scene.mExplosions.add(square);

			SimulationStage stage = HeadlessGame.loadStage(scene);
			EditorActor actor = stage.getRootGroup().getDescendants().first();
			Morphable region = ((ComponentRenderablePolygon) actor.saveData.findComponent(ComponentRenderablePolygon.class)).getMorphables();
			stage.updateAndDebugDraw(0.5f, null, null, null, null, null);
			// Halfway through the 1 s tween the scale is 1 + (2 − 1) × 0.5 = 1.5 on both axes.
			assertEquals(1.5f, region.getScaleMorphX(), 1e-4f);
			assertEquals(1.5f, region.getScaleMorphY(), 1e-4f);
			stage.updateAndDebugDraw(0.5f, null, null, null, null, null);
			// Compared without tolerance, so at its end the tween must land exactly on the target
			// value.
			assertEquals(2f, region.getScaleMorphX());
			assertEquals(2f, region.getScaleMorphY());
		}
		finally
		{
			HeadlessGame.stop();
		}
	}

	@Test
	void playlistActionWithAnEmptyPlaylistPlaysNothingAndCompletes()
	{
		HeadlessGame.startGame(false);
		try
		{
			// A playlist datafile with no sounds in it, picked in the action's editor.
			ProjectManager.currentProject.datafile_serializedObject.put("music", new DefinitionUUIDList());
			ClippedPlaySoundPlaylistAction play = new ClippedPlaySoundPlaylistAction();
			play.playlistDataFileName = "music";
			// act returns true when the action is done; with no sounds in the playlist it
			// completes on its first call, even with zero elapsed time.
			assertTrue(play.act(0));
		}
		finally
		{
			HeadlessGame.stop();
		}
	}
}
