/*
 * An editor UI component that receives pooled actor events through handle, which returns a boolean
 * result.
 */
package app.actors;

import app.editor.io.UIComponent;

public interface EventListener extends UIComponent {

	boolean handle(PooledActorState event);

}
