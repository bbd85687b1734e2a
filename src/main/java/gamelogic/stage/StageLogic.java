package gamelogic.stage;

import app.actors.EditorActor;
import app.core.GameKryo;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;
import zaltaro.GameLogic;

import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

public class StageLogic extends GameLogic {

    Vector2 tempVector = new Vector2();
    /**
     * A 500 by 500 area anchored at the origin.
     */
    Rectangle bounds = new Rectangle(0,0,500,500);
    public EditorActor ball = null;

    @Override
    public final void setListener(GameKryo kryo){
        //no classes to register for this game
    }


    protected Vector2 positionVector = new Vector2();
    protected Vector2 velocityVector = new Vector2();

    @Override
    public final void onStop() {
        //no need in this example
    }


    //the stage keeps its camera at a fixed position
    @Override
    public final SimulationStage createStage(Savefile stageSavefile)
    {
        // The returned stage pins its camera at (500, 500) every frame.
        return new StageLogicStage(this,stageSavefile);
    }


    @Override
    public final void render() {

        //no need in this example
    }

    private float scaleFactor = 1;


}
