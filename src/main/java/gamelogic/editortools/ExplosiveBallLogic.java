/*
 * Ball actor that explodes when its body is destroyed. Touching a PlainContactLogic ball queues
 * its own body for removal. When onDestroyBody runs without the silent flag, it reads the
 * per-ball-type cut flag, force and radius. If cutting is on, it applies a physics explosion, cuts
 * the stage and plays explosion animations, and it always plays a ball animation.
 * onCreateEditorProperties adds the three controls that store these values.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import axl.ball.BallActor;
import app.actors.EditorActor;
import axl.actors.generators.sensors.SensorableBody;
import app.core.GameApp;
import app.editor.EditorTable;
import app.spine.SpineAnimation;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public class ExplosiveBallLogic extends BallActor {

    public ExplosiveBallLogic() {
        super();
    }

    public ExplosiveBallLogic(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
        super(fixture, body, owner, type, stage);
    }

    /**
     * These keys label the editor controls. The controls and onDestroyBody read and write with
     * literal strings equal to them, so a renamed key must change in every place.
     */
    public final String RADIUS_KEY = "Radius";
    public final String FORCE_KEY = "Force";
    public final String CUT_KEY = "Cut on explosion";


    //destroy this ball when it touches a plain contact body
    @Override
    public void onBeginContactSensorable(SensorableBody body, Contact contact, SimulationStage stage, Fixture thisFixture) {
        //also make sure to call super!

        super.onBeginContactSensorable(body,contact,stage,thisFixture);

        if(body instanceof PlainContactLogic)
        {
            // Removal is queued rather than done at once, because Box2D locks the world during
            // contact callbacks.
            stage.physicsSimulator.queueBodyRemoval(getBody());
        }

    }



    @Override
    public void onCreateEditorProperties(EditorTable eC, EditorActor editorActor, Skin skin) {

        super.onCreateEditorProperties(eC, editorActor, skin);

        // Each property is built with this actor, so its reads and writes go to this ball's
        // component and ball type.
        new CutOnExplosionProperty(this, eC, skin,CUT_KEY);
        new ForceProperty(this, eC, skin,FORCE_KEY);
        new RadiusProperty(this, eC, skin,RADIUS_KEY);
    }


    /**
     * Explodes and plays the animations unless the body is destroyed silently.
     * @param stageSimulation
     * @param silent
     */
    @Override
    public void onDestroyBody(SimulationStage stageSimulation, boolean silent) {
        // The base destroy handling runs before any explosion effects.
        super.onDestroyBody(stageSimulation, silent);
        
        if(!silent)
        {

            // Defaults to true, the same default the checkbox shows.
            boolean explosionCuts = pComponent.getCustomValue("Cut on explosion", pComponent.mBallType, true);

            System.out.println("explosionCuts:" + explosionCuts);

            //center body into pixels first
            float x = getBody().getPosition().x * stageSimulation.pixelsPerMeter;
            // Body meters are converted to pixels, for example 2.5 m * 100 pixels per meter = 250.
            float y = getBody().getPosition().y * stageSimulation.pixelsPerMeter;

            if (explosionCuts)
            {
                // The explosion gets the body center in meters, force default 15 and radius
                // default 150, the same defaults the editor sliders show.
                stageSimulation.physicsSimulator.applyExplosion(pComponent.getCustomValue("Force", pComponent.mBallType, 15f), pComponent.getCustomValue("Radius", pComponent.mBallType, 150f),  getBody().getPosition().x, getBody().getPosition().y, stageSimulation.metersPerPixel, stageSimulation.pixelsPerMeter);

                // The main explosion animation plays at the body center at scale 0.7.
                SpineAnimation boomBoom = GameApp.instance.auxiliaryResource.obtainAnimation("explosions",true);
                boomBoom.animationState.setAnimation(0, "animation", false);
                boomBoom.setScale(0.7f);
                boomBoom.setPosition(x,y);

                //pixel coordinate pairs returned by the cut, or null



                float[] coords = stageSimulation.subtractCutArea(12, pComponent.getCustomValue("Radius", pComponent.mBallType, 150f), x, y);



                // coords holds consecutive x,y pairs in pixels. A length of 6 gives three small
                // animations at (c0,c1), (c2,c3) and (c4,c5), and null gives none.
                if(coords != null)
                {
                    //explosion anim for every coordinate pair
                    for(int i = 0; i < coords.length; i+=2)
                    {
                        boomBoom = GameApp.instance.auxiliaryResource.obtainAnimation("explosions", true);
                        boomBoom.animationState.setAnimation(0, "animation", false);
                        boomBoom.setScale(0.3f);
                        boomBoom.setPosition(coords[i], coords[i + 1]);
                    }
                }
            }
            // The ball animation plays on every non-silent destroy, whether or not the explosion
            // cut.
            SpineAnimation boomBoom = GameApp.instance.auxiliaryResource.obtainAnimation("ball",true);
            boomBoom.animationState.setAnimation(0, "animation", false);
            boomBoom.setScale(0.7f);
            boomBoom.setPosition(x, y);
        }
    }

    @Override
    protected void onSleepChange(boolean sleeping) {

    }
}
