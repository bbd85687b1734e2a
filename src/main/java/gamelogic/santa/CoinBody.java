/*
 * Gives one coin a Box2D circle body and handles its collection. The constructor places the body
 * at the owner's position plus this coin's pixel offset, converted to meters, and sets the coin as
 * the body's user data. collect takes effect at most once per coin, and only while the main module
 * exists and is in none of the three stop states. It then shows a particle effect, fires a pooled
 * collect event, queues the contacted body for removal and raises the shared score.
 */
package gamelogic.santa;

import app.core.ProjectManager;
import app.editor.io.DefinitionBodyPhysics;
import app.editor.io.DefinitionMaterialPhysics;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.utils.Pools;

final class CoinBody {
	final SantaCoinActor owner;
    /**
     * Offset of this coin from the owning actor, in pixels; drawing in SantaCoinActor uses the
     * same offset.
     */
    float x, y;
	float animTime;
	public com.badlogic.gdx.physics.box2d.Body body;
	public boolean collected;
    SimulationStage stage;

    public CoinBody(final SantaCoinActor owner, final DefinitionBodyPhysics physicsDef, final SimulationStage s, final float x, final float y) {
        this.owner = owner;
        collected = false;
        this.stage = s;
        this.x = x;
        this.y = y;

        animTime = 0;
        final BodyDef bodyDef = new BodyDef();
        // Example: offset (10, 20), owner at (100, 200) and metersPerPixel 0.01 give a body at
        // (1.1, 2.2) meters.
        bodyDef.position.set((this.x + owner.getX()) * s.metersPerPixel, (this.y + owner.getY()) * s.metersPerPixel);

        bodyDef.type = physicsDef.mBodyDef.type;
        
        bodyDef.allowSleep = false;

        final CircleShape circle = new CircleShape();
        circle.setRadius(physicsDef.mBodyDef.radius);
        final FixtureDef def = new FixtureDef();
        def.shape = circle;
        def.density = 0;
        def.restitution = 0;
        def.isSensor = physicsDef.isSensor;
        def.friction = 0;
        def.filter.categoryBits = ProjectManager.currentProject.mCollisionSourceTable.get(physicsDef.mColliderIndex);
        def.filter.maskBits = DefinitionMaterialPhysics.getMaskBitFromMatrix(physicsDef.mColliderIndex);

        body = s.physicsSimulator.world.createBody(bodyDef);
        body.createFixture(def);
        // The fixture keeps its own copy of the shape, so the native circle can be freed right
        // away.
        circle.dispose();
        body.setUserData(this);
    }

    public final void collect(final com.badlogic.gdx.physics.box2d.Body contactedWithBody, final SantaStage mStage) {
        if(collected) return;
        if(SantaStage.mainModule == null) return;
        if (SantaStage.mainModule.state == SANTAMoveState.STOP_DEAD) {
            return;
        }
        if (SantaStage.mainModule.state == SANTAMoveState.STOP_SUCCESS) {
            return;
        }
        if (SantaStage.mainModule.state == SANTAMoveState.STOP_TUTORIAL) {
            return;
        }

        mStage.obtainParticleEffect("pepe-collect-coin.par", contactedWithBody.getPosition().x * mStage.pixelsPerMeter, contactedWithBody.getPosition().y * mStage.pixelsPerMeter);

        final SantaEventActor e = Pools.obtain(SantaEventActor.class);
        e.setEvent(SANTA.EVENTS.santa_onCollectCoin);
        e.setPayload(contactedWithBody);
        SantaStage.mainModule.fire(e);
        // The event goes back to the pool as soon as fire returns, so listeners must not keep it;
        // freeing a Poolable resets it, clearing event and payload.
        Pools.free(e);

        // remove body
        mStage.physicsSimulator.queueBodyRemoval(contactedWithBody);
        collected = true;
        SantaStage.score++;
    }
}
