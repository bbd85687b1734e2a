package app.actors.actions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import app.actors.ActorGroup;
import app.actors.EditorActor;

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

		root.updateActions(0.25f);
		root.updateActions(0.25f);
		assertEquals(50f, actor.getX(), 1e-4f);
		assertEquals(25f, actor.getY(), 1e-4f);

		root.updateActions(0.25f);
		root.updateActions(0.25f);
		assertEquals(100f, actor.getX(), 1e-4f);
		assertEquals(50f, actor.getY(), 1e-4f);
		assertSame(actor, sequence.getActor(), "the delay is still running");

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
		ClippedMoveByAction move = pool.obtain();
		move.setPool(pool);
		move.setDuration(1f);
		move.setAmount(10f, 0f);
		EditorActor actor = new EditorActor();
		actor.addAction(move);

		actor.updateActions(0.5f);
		assertEquals(0, pool.getFree(), "not freed while running");
		actor.updateActions(0.5f);
		assertEquals(10f, actor.getX(), 1e-4f);
		assertEquals(1, pool.getFree());
		assertEquals(0f, move.getTime(), "reset restarts the action for reuse");
		assertNull(move.getPool());
	}
}
