/*
 * HUD stage drawn over the Santa game that reads the shared static SantaStage.score. Each reset
 * finds the score text, spawner and star spine by tag, plays the star animation matching the score
 * and saves game logic. Each frame it rewrites the score label and caps the spawner's live count
 * at the score. While the main character is stopped dead, successful or in the tutorial, touches
 * are reported as handled.
 */
package gamelogic.santa;

import game.components.ComponentSpawn;
import game.components.ComponentSpine;
import game.components.Component_Text;
import app.core.ProjectManager;
import app.editor.io.Savefile;
import app.render.DebugDrawer;
import app.render.RenderContext;
import axl.stages.SavefileStage;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public final class SantaHudStage extends SavefileStage {
    transient Component_Text scoreText;
    transient ComponentSpawn spawner;
    transient ComponentSpine starsSpine;

    public SantaHudStage(Savefile savefile) {
        super(savefile);
    }

    /**
     * Worked values: 49 gives 0 stars, 50 and 74 give 1, 75 and 99 give 2, and 100 and above give
     * 3; negative scores give 0.
     */
    public static int getStarCount(int score) {
        // Default - get star image of empty star (0)
        int retVal = 0;

        // 0 - image of empty star
    	//<50 - 0*
    	//50-74 - 1*
    	//75-99 - 2*
    	//100+ - 3*
    	if (score>=50){
	        if (score >= 50 && score < 75)
	            retVal = 1;
	        else if (score >= 75 && score <= 99)
	            retVal = 2;
	        else if (score >= 100)
	            retVal = 3;
    	}

        return retVal;
    }

	@Override
	public final void updateAndDebugDraw(float delta, SpriteBatch spriteBatch,RenderContext context, ShapeRenderer shapeRenderer, BitmapFont bitmapFont, DebugDrawer debugDrawer) {
        super.updateAndDebugDraw(delta, spriteBatch, context, shapeRenderer, bitmapFont, debugDrawer);
        
        if (scoreText!=null){
            // This runs every frame, so the label follows score changes made by the game stage
            // without any event.
            scoreText.setText(SantaStage.score+" / 100", false);
        }
        
        int score = SantaStage.score;
        // config_max_alive tracks the score: a score of 7 allows 7, and 0 allows none.
        if (spawner!=null)spawner.config_max_alive=score;
	}
	
    @Override
    public final void resetSimulation(Savefile savefile) {
        super.resetSimulation(savefile);
        // Each lookup has its own try, so a missing tag only skips that field. The exception is
        // swallowed and the field keeps its earlier value.
        try{
            scoreText = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_HUD_SCORETEXT.toString()).saveData.findComponent(Component_Text.class);
        }catch(Exception e){}
        try{
            spawner = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_HUD_SPAWNER.toString()).saveData.findComponent(ComponentSpawn.class);
        }catch(Exception e){}
        try{
            starsSpine = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_GAMEOVER_STARS.toString()).saveData.findComponent(ComponentSpine.class);
        	// The star count picks the spine animation name. The save at the end sits in this same
        	// try, so it is skipped when the stars actor is missing or the animation cannot be
        	// set.
        	int stars = getStarCount(SantaStage.score);
        	String a = "obrys";
        	if (stars==0)a="obrys";
        	if (stars==1)a="1 gwiazdka";
        	if (stars==2)a="2 gwiazdki";
        	if (stars==3)a="3 gwiazdki";
        	if (ProjectManager.isProjectEditable())
        	System.out.println("HUD SCORE:"+SantaStage.score+", stars:"+stars+", target anim:"+a);
        	starsSpine.anim.animationState.clearTracks();
        	starsSpine.anim.animationState.setAnimation(0, a, false);
        	ProjectManager.currentProject.getLogic().getLogic().save();
        }catch(Exception e){}
        
    }

    @Override
    public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
        // Outside simulation the HUD consumes no touches.
        if (!simulating)
            return false;
        boolean handled = super.touchDown(screenX, screenY, pointer, button);
        if (SantaStage.mainModule != null && (SantaStage.mainModule.state == SANTAMoveState.STOP_DEAD || SantaStage.mainModule.state == SANTAMoveState.STOP_SUCCESS || SantaStage.mainModule.state == SANTAMoveState.STOP_TUTORIAL))
            handled = true;
        return handled;
    }
}
