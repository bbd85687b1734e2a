/*
 * Reparents an editor actor when the parent select box changes, keeping it in the same place on
 * the stage. It records the chosen group's UUID as the actor's parent and moves the actor under
 * that group, or under the stage root for the no-parent entry. It then stores the matching
 * position in both the saved transform and the live actor.
 */
package app.editor;

import app.actors.ActorGroup;
import app.actors.EditorActor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ParentChangeListener extends ChangeListener
{
	final ParentSelector selector;
	final EditorActor actor;

	ParentChangeListener ( final ParentSelector selector_, final EditorActor actor_ )
	{
		selector = selector_;
		actor = actor_;
	}

	@Override
	public final void changed ( final ChangeEvent event, final Actor source )
	{
		final ActorGroup	g;
		
		// The no-parent entry built by ParentSelector has a null UUID, so it takes the root branch
		// below.
		if ( selector.parentBox.getSelected ( ).saveData.getUUID ( ) != null )
		{
			actor.saveData.mComponentMain.actorParentUUID = selector.parentBox.getSelected ( ).saveData.actorUUID;
			// The stage position is read before addActor because reparenting changes what
			// localToStageCoordinates returns. For example, with no rotation or scale, an actor at
			// stage (300, 200) placed in a group at (100, 50) ends up at local (200, 150).
			final Vector2		to = actor.localToStageCoordinates ( new Vector2 ( 0f, 0f ));
			
			g = selector.parentBox.getSelected ( );
			
			g.addActor ( actor );
			
			final Vector2	trans = g.stageToLocalCoordinates ( to );
			
			actor.saveData.mComponentMain.transform.set ( trans.x, trans.y, 0f );
			actor.setPosition2 ( trans.x, trans.y );
		}
		else
		{
			actor.saveData.mComponentMain.actorParentUUID = selector.parentBox.getSelected ( ).saveData.actorUUID;

			final Vector2		to = actor.localToStageCoordinates ( new Vector2 ( 0f, 0f ));
			// Under the root, the stage point captured above is stored unchanged as the new
			// position.
			actor.getStage ( ).getRootGroup ( ).addActor ( actor );

			// re-position

			actor.saveData.mComponentMain.transform.set ( to.x, to.y, 0f );
			actor.setPosition2 ( to.x, to.y );
		}
	}
}
