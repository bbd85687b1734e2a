/*
 * Pooled event carrying a SANTA event type and an arbitrary payload. The setters fill it before it
 * is fired, and a reset from the pool clears it again.
 */
package gamelogic.santa;

import app.actors.PooledActor;

import com.badlogic.gdx.utils.Pool.Poolable;

public class SantaEventActor extends PooledActor implements Poolable {

    private SANTA.EVENTS event;

    private Object payload;
    
    @Override
    public final void markFinished() {
        super.markFinished();
    }
    
    public final void setEvent(final SANTA.EVENTS event){
    	this.event = event;
    }

    public final void setPayload(final Object payload){
    	this.payload = payload;
    }
    
    
    public final  SANTA.EVENTS getEvent(){
    	return this.event;
    }

    public final Object getPayload(){
    	return this.payload;
    }
    
    @Override
    public void reset() {
    	// Clearing both fields keeps a reused instance from carrying the last event or payload.
    	super.reset();
    	event = null;
        payload = null;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "." + event.name() + "." + payload;
    }

}
