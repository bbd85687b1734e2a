/*
 * An Array of editor actors that keeps a reference to its owning StageEditor.
 */
package axl.stages;

import app.actors.EditorActor;

import com.badlogic.gdx.utils.Array;

		final class ActorArray extends Array<EditorActor> {
			final StageEditor owner;
			ActorArray(StageEditor owner) {
				this.owner = owner;
			}
	    }
