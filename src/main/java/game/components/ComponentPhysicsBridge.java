/*
 * Extends the physics component with a hanging chain of 15 small dynamic circle bodies joined by
 * rope joints. The first link is pinned to the main body and the last is pinned to a target
 * actor's body. The order of calls matters: onLoadComponent lets the base class create
 * bodyInstance and then grows the chain from its position, and onPostLoadAllComponents, which runs
 * once the target actor may have a body, attaches the far end. Each joint's pixel-space midpoint
 * is kept in middlesJoints. Editor selection and touch events wake the chain so that it reacts
 * even after Box2D has put it to sleep.
 */
package game.components;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.ProjectManager;
import axl.editor.brushes._BrushItem;
import app.editor.EditorTable;
import app.editor.io.DefinitionMaterialPhysics;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import geometry.utils.PointDef;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentPhysicsBridge extends ComponentPhysics {

    /**
     * Chain links in order from the main-body end to the target end; null until createSoftBodyNew
     * runs.
     */
    private transient Array<Body> satelites;
    /**
     * One entry per joint: the midpoint, in pixels, of the two joined bodies' positions.
     */
    private transient Array<Vector2> middlesJoints ;
    /**
     * Sign multipliers for the per-link offset; with both at 1, each link sits 10 px right and 10
     * px up from the previous one.
     */
    int dirX  = 1;
    int dirY = 1;
    /**
     * Names the actor whose body receives the last link.
     */
    PointDef target = new PointDef(PointDef.PointType.pointAtActor,8);

    /**
     * Limits the distance between the centers of a and b to maxDist pixels in meters, so 10 px at
     * 0.01 m per pixel gives 0.1 m. Adjacent links do not collide with each other.
     */
    private void linkJoint(float maxDist,Body a,Body b,float jointSize,SimulationStage stageElement)
    {

        RopeJointDef ropeDef = new RopeJointDef();
        ropeDef.bodyA = a;
        ropeDef.bodyB = b;
        ropeDef.collideConnected = false;
        Vector2 direction = center(ropeDef.bodyA.getPosition(), ropeDef.bodyB.getPosition());
        direction.sub(ropeDef.bodyA.getPosition());
        direction.scl(1);
        ropeDef.maxLength = maxDist*stageElement.metersPerPixel;
        ropeDef.localAnchorB.set(0,0).scl(stageElement.metersPerPixel);
        ropeDef.localAnchorA.set(0, 0).scl(stageElement.metersPerPixel);
        ropeDef.collideConnected = false;
        // Body positions are in meters, so they are scaled by pixelsPerMeter before the midpoint
        // is taken.
        Vector2 m = center(ropeDef.bodyA.getPosition().cpy().scl(stageElement.pixelsPerMeter), ropeDef.bodyB.getPosition().cpy().scl(stageElement.pixelsPerMeter));
        middlesJoints.add(m);
        stageElement.physicsSimulator.world.createJoint(ropeDef);
    }

    @Override
    protected void applyToBody() {
        super.applyToBody();
        if(getSatelites()!=null)
        {
            for(Body b : getSatelites())
            {
                if(b!=null)
                    for(int i = 0;i<b.getFixtureList().size;i++)
                    {
                        b.getFixtureList().get(i).setDensity(mDefinitionMaterialPhysics.d);
                        b.getFixtureList().get(i).setFriction(mDefinitionMaterialPhysics.f);
                        b.getFixtureList().get(i).setRestitution(mDefinitionMaterialPhysics.r);

                    }
                b.resetMassData();
                b.setAwake(true);
            }
        }
    }
    Vector2 center(Vector2 a, Vector2 b) {
        return new Vector2((a.x + b.x)/ 2f, (a.y + b.y)/ 2f);
    }
    /**
     * Builds a chain of small circular bodies linked by rope joints and anchors its first link to the main body.
     */
    public void createSoftBodyNew(ExplosionSaveable compositeSaveObject, float xPixels, float yPixels,SimulationStage stageElement) {

        float posX = xPixels;
        float posY = yPixels;
        satelites =  new Array<Body>();
        middlesJoints = new Array<Vector2>();
        // With metersPerPixel 0.01, each link has a radius of 0.02 m and is offset 0.1 m on each
        // axis, so 15 links span 1.4 m diagonally.
        final int numberOfBones = 15;
        final int xStepPixels = 10;
        final int yStepPixels = 10;
        final float CIRCLE_RADIUS = 2f;
        for (int i = 0; i < numberOfBones; ++i)
        {
            BodyDef bodyDef = new BodyDef();
            bodyDef.position.set(posX , posY);
            bodyDef.allowSleep = mDefinitionBodyPhysics.mBodyDef.allowSleep;
            bodyDef.type = BodyDef.BodyType.DynamicBody;
            bodyDef.fixedRotation = false;

            CircleShape Shape = new CircleShape();

            Shape.setRadius(stageElement.metersPerPixel*CIRCLE_RADIUS);
            FixtureDef fixtureDef = new FixtureDef();
            fixtureDef.shape =Shape;
            fixtureDef.density = mDefinitionMaterialPhysics.d;
            fixtureDef.restitution  = mDefinitionMaterialPhysics.r;
            fixtureDef.friction = mDefinitionMaterialPhysics.f;
            // The links use the same collision category and mask as the main body.
            fixtureDef.filter.categoryBits = ProjectManager.getCurrentProject().mCollisionSourceTable.get(mDefinitionBodyPhysics.mColliderIndex).shortValue();
            fixtureDef.filter.maskBits = DefinitionMaterialPhysics.getMaskBitFromMatrix(mDefinitionBodyPhysics.mColliderIndex);

            Body bone = stageElement.physicsSimulator.world.createBody(bodyDef);
            // Damping is fixed at 1 here and does not come from the definition.
            bone.setAngularDamping(1);
            bone.setLinearDamping(1);
            bone.createFixture(fixtureDef);


            posX += dirX*xStepPixels * stageElement.metersPerPixel;
            posY +=dirY* yStepPixels * stageElement.metersPerPixel;

            satelites.add(bone);
        }

        // Link i is tied to link i + 1, which gives 14 rope joints for 15 links.
        for (int i = 0; i < satelites.size - 1; i++) {
            linkJoint(10, satelites.get(i), satelites.get(i + 1), 0,stageElement);
        }

        // Both local anchors keep their default of zero, so the joint pulls the first link's
        // center onto the main body's origin.
        RevoluteJointDef revjdA = new RevoluteJointDef();
        revjdA.bodyB = bodyInstance;

        revjdA.bodyA = satelites.get(0);

        Vector2 warpAnchor = center(revjdA.bodyA.getPosition(), revjdA.bodyB.getPosition());
        warpAnchor.sub(revjdA.bodyA.getPosition());
        warpAnchor.scl(1);

        revjdA.collideConnected = false;
        Vector2 m = center(revjdA.bodyA.getPosition().cpy().scl(stageElement.pixelsPerMeter), revjdA.bodyB.getPosition().cpy().scl(stageElement.pixelsPerMeter));
        middlesJoints.add(m);

        stageElement.physicsSimulator.world.createJoint(revjdA);

        // The gravity scale from the definition is applied to each link.
        for(Body b : satelites)
        {
            b.setGravityScale(mDefinitionBodyPhysics.mBodyDef.gravityScale);
        }

    }

    @Override
    public void drawComponentDebug(SimulationStage stage, ShapeRenderer renderer, Color outlineColor, float zoom) {
        super.drawComponentDebug(stage, renderer, outlineColor, zoom);

        // The extra circle and the target marker are drawn only when logging is enabled.
        if(ClippedApp.loggingEnabled)
        {

            renderer.setColor(Color.WHITE);
            renderer.begin(ShapeRenderer.ShapeType.Line);
            renderer.circle(getOwner().getX(),getOwner().getY(),mDefinitionBodyPhysics.mBodyDef.radius+11);
            renderer.end();

            target.drawDebug(getOwner(),renderer,stage,null);
        }

    }

    public Array<Body> getSatelites()
    {
        return satelites;
    }

    @Override
    public boolean keyDownEditor(int keyCode, SimulationStage stageElement) {
        // The target handles the key only when the base class did not consume it.
        boolean b = super.keyDownEditor( keyCode,  stageElement);
        if(!b)
            return target.onKeyDownEditor(keyCode,stageElement,null);
        return b;
    }

    @Override
    public void onCreateComponentUI(EditorTable context, Skin skin, EditorActor actor) {
        super.onCreateComponentUI(context, skin, actor);
        context.row();
        target.onCreateUI(context,skin);
        new DirectionVectorEditor(this,context,skin,"Dir (sign)","X","Y");
    }

    @Override
    public boolean onLoadComponent(EditorActor compoSpace, SimulationStage stage, boolean compileData, ExplosionSaveable parent, _BrushItem forBrush, Savefile saveFile) {
        // The chain starts at the main body's position, so the body must already have been created
        // by the base class. This method always reports success.
        super.onLoadComponent(compoSpace, stage, compileData, parent, forBrush,saveFile);
        createSoftBodyNew(parent,bodyInstance.getPosition().x,bodyInstance.getPosition().y,stage);
        return true;
    }

    @Override
    public void onPostLoadActor(SimulationStage stage, boolean compileSuccess, ExplosionSaveable actor, _BrushItem forBrush, Savefile saveFile) {
        super.onPostLoadActor(stage, compileSuccess, actor, forBrush,saveFile);

    }

    @Override
    public void onPostLoadAllComponents(ExplosionSaveable ExplosionSaveable, SimulationStage stageElement) {
        super.onPostLoadAllComponents(ExplosionSaveable, stageElement);
        // The last link is attached only when the target actor exists and has a body.
        if(target.getActor(stageElement)!=null && target.getActor(stageElement).getBody()!=null)
        {
            RevoluteJointDef revjdB=new RevoluteJointDef();
            // Because the lower and upper angles are left at their default of zero, the limit
            // keeps the relative angle between the last link and the target at zero.
            revjdB.enableLimit = true;
            revjdB.bodyB = target.getActor(stageElement).getBody();
            revjdB.bodyA = satelites.get(satelites.size-1);

            Vector2 warpAnchor = center(revjdB.bodyA.getPosition(), revjdB.bodyB.getPosition());
            warpAnchor.sub(revjdB.bodyA.getPosition());
            warpAnchor.scl(1);


            // The anchor lies 0.4 m along the target body's local y axis.
            revjdB.localAnchorB.set(0,0.4f);
            revjdB.collideConnected = false;
            Vector2 m = center(revjdB.bodyA.getPosition().cpy().scl(stageElement.pixelsPerMeter), revjdB.bodyB.getPosition().cpy().scl(stageElement.pixelsPerMeter));
            middlesJoints.add(m);

            stageElement.physicsSimulator.world.createJoint(revjdB);

        }
    }

    @Override
    public void onSelect() {
        super.onSelect();
        wakeUpSatellites();
    }

    @Override
    public void releaseHandles() {
        // Only references are dropped; the link bodies and joints stay in the world.
        super.releaseHandles();

        target.releaseHandles();
        satelites.clear();
        satelites = null;
        middlesJoints.clear();
        middlesJoints = null;
    }

    @Override
    public void touchDownEditor(int x, int y, Vector2 pointer, int pointerIndex, int button) {
        super.touchDownEditor(x, y, pointer, pointerIndex, button);

        wakeUpSatellites();

    }

    @Override
    public void touchUpEditor(int x, int y, Vector2 pointer, int pointerIndex, int button) {
        super.touchUpEditor(x, y, pointer, pointerIndex, button);

        wakeUpSatellites();

    }

    /**
     * Does nothing before the chain is created or after it is released.
     */
    public void wakeUpSatellites()
    {
        if(satelites!=null)
        {
            for(Body b : satelites)
            {
                b.setAwake(true);
            }
        }
    }
}
