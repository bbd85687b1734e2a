/*
 * Marks PooledActorState subclasses as libGDX Poolable without adding members.
 */
package app.actors;

import com.badlogic.gdx.utils.Pool.Poolable;

public abstract class PooledActor extends PooledActorState implements Poolable {
    
}
