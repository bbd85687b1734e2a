/*
 * Draws a looping animation frame for an editor actor, placed from the actor's body on each draw
 * call. draw applies the attachment's packed color and blend options to the SpriteBatch, advances
 * a private clock, and picks the frame for that time. The frame is placed at the body's position
 * in meters times the stage's pixelsPerMeter. Circle bodies get the frame's corner at the body and
 * the body's rotation; other shapes get the frame centered and unrotated. With logging on, the
 * frame index and region origin are printed under the body.
 */
package axl.actors.attachments;

import app.actors.EditorActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.render.RenderContext;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class AnimationAttachment extends ColorAttachment {

	/**
	 * Source frames, searched by identity only to label the current frame in the logging block.
	 */
	private TextureRegion[] frames;
	private Animation<TextureRegion> animation;
	/**
	 * Seconds of accumulated delta time; it grows by one frame's delta per draw call, so the
	 * animation only advances while it is being drawn.
	 */
	private float stateTime;
	private TextureRegion currentFrame;
	
	@Override
	public void createEditorUI(Table _scene2dTable, Skin _Skin, EditorActor actor) {
		super.createEditorUI(_scene2dTable, _Skin, actor);
	}

	@Override
	public void onVerticesChangeInActor(EditorActor actor, float scaleXDeallocationByOwner, float scaleYDeallocationByOwner) {}
	
	@Override
	public void draw(RenderContext renderState, EditorActor actor, ShapeRenderer shapeRenderer,
			SpriteBatch batch, DefinitionAttachmentHolder renderAttachment) {
		
		ClippedApp.beginBatchAndFlush(renderState, batch);
        
        //update manually local color
        batch.setPackedColor(this.mColorLocal);
        
        // Blending is switched on if needed, and this attachment's blend function is always applied.
        if(mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.blendingEnabled){
        	if(batch.isBlendingEnabled() == false){
				batch.enableBlending();
        	}
        	batch.setBlendFunction(mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mBlendSrcFunc, 
        			mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mBlendDstFunc);
        }else{
        	if(batch.isBlendingEnabled()){
        		batch.disableBlending();
        	}
        }
		
		stateTime += Gdx.graphics.getDeltaTime();
		
		if(animation != null){
			// Looping lookup, so a stateTime past the animation length wraps back to the start
			// instead of holding the last frame.
			currentFrame = animation.getKeyFrame(stateTime, true);
			
			if(currentFrame != null){
				float scaleX = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleX;
		        float scaleY = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleY;
		        
		        // Only the first fixture's shape decides the layout, so the body needs at least
		        // one fixture; in the circle branch 57.295776 turns the body's radians into the
		        // degrees SpriteBatch expects.
		        if(actor.getBody().getFixtureList().get(0).getShape() instanceof CircleShape){
		            
		            //circle bodies draw the frame at the body position, rotated with the body
		            batch.draw(currentFrame,
		                    mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetX+(actor.getStage().pixelsPerMeter*actor.getBody().getPosition().x)-0,
		                    mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetY +(actor.getStage().pixelsPerMeter*actor.getBody().getPosition().y)-0,
		                    0.0f,
		                    0.0f,
		                    currentFrame.getRegionWidth(),
		                    currentFrame.getRegionHeight(), 
		                    scaleX, 
		                    scaleY,
		                    57.295776f * actor.getBody().getAngle());
		            
				}else{
			        
			        // Origin is 0,0, so scaling grows from the corner, and subtracting half the
			        // scaled size recenters it. Example: a 64 px wide region at scale 2, with the
			        // body at x 3 m and 32 px/m, gives 96 - 64 = 32, spanning 32 to 160 around 96.
			        batch.draw(currentFrame,
			                mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetX +(actor.getStage().pixelsPerMeter*actor.getBody().getPosition().x)-(currentFrame.getRegionWidth()* scaleX)/2,
			                mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetY +(actor.getStage().pixelsPerMeter*actor.getBody().getPosition().y)-(currentFrame.getRegionHeight()* scaleY)/2,
			                0, 0,
			                currentFrame.getRegionWidth(),
			                currentFrame.getRegionHeight(), 
			                scaleX, 
			                scaleY, 
			                0);
				}
				
				if(ClippedApp.loggingEnabled){
					// Stays 0 when no frame matches; with duplicate frames the last index wins.
					int myFrame = 0;
			        for (int i = 0; i < frames.length; i++) {
			            if (frames[i] == currentFrame) {
			                myFrame = i;
			            }
			        }
			        
			        if(ClippedApp.loggingEnabled)
			        GameApp.instance.smallFont.draw(batch, myFrame + ",regX:" + currentFrame.getRegionX() + ",regY:" + currentFrame.getRegionY(), 
			                actor.getStage().pixelsPerMeter*actor.getBody().getPosition().x,
			                actor.getStage().pixelsPerMeter*actor.getBody().getPosition().y- 50);
				}
			}
		}
	}
	  
	/**
	 * Placement comes from the body at draw time, so the position and rotation setters keep
	 * nothing.
	 */
	@Override
	public void setX(float _x) {
		
	}

	@Override
	public void setY(float _y) {
		
	}

	@Override
	public void setPosition(float _x, float _y) {
		
	}
	
	@Override
	public void setRotation(float _angle) {
	}
	
	/**
	 * Passes a null owner and definition up; draw reads mLoadedDefinitionAttachment, so it has to
	 * be set before the first draw.
	 */
	protected AnimationAttachment(){
		super(null, null);
	}
}
