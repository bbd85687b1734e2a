package gamelogic.randomspawn;

import app.actors.TweenActor;
import game.components.ComponentSpawn;
import app.core.GameKryo;
import axl.stages.SimulationStage;
import zaltaro.GameLogic;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.physics.box2d.Body;

public class RandomSpawnLogic extends GameLogic {


    @Override
    public final void setListener(GameKryo kryo){
        //no classes to register for this game
    }
    @Override
    public final Body createBody(ComponentSpawn componentSpawn, TweenActor actor, SimulationStage stage, float screenX, float screenY) {
        // After the base body is created, it is moved by whole-pixel offsets from -150 to 150 on
        // each axis, converted to meters. For example, 100 px at 0.01 m/px gives 1 m. The angle is
        // reset to 0.
        Body body = super.createBody(componentSpawn, actor, stage, screenX, screenY);

        //move our spawn randomly an extra -150 to 150 pixels along x and y axis
        body.setTransform(body.getTransform().getPosition().cpy().add(  MathUtils.random(-150,150) * stage.metersPerPixel,  MathUtils.random(-150,150) * stage.metersPerPixel), 0);
        return body;
    }


    @Override
    public final void render() {
        //no need in this example
    }

    @Override
    public final void onStop() {
        //no need in this example
    }

    @Override
    public final void disposeAll() {
        // Only the base cleanup runs.
        super.disposeAll();
    }
}
