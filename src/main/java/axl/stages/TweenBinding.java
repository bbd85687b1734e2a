package axl.stages;

import app.actors.TweenActor;
import app.editor.io.DefinitionTween;

/** Ties an actor to its saved tween description */
public final class TweenBinding {
		/**
		 * The tween may be replaced later, while the actor stays fixed for the binding's life.
		 */
		public DefinitionTween tween;
		public final TweenActor actor;
		public TweenBinding(DefinitionTween mstagetween, TweenActor addTweenActor) {
			this.tween=mstagetween;
			this.actor=addTweenActor;
		}
	}
