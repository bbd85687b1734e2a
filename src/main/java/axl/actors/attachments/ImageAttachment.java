/*
 * Draws one atlas region for an editor actor, tinted with the attachment's packed color. The
 * region is looked up in the constructor from the material's texture filename. Actors whose first
 * fixture is a circle get the region at the body position, rotated with the body. Every other case
 * draws a 100 by 100 quad centered on the actor's X and Y, scaled by the render scale times the
 * morph scale, and records its corner in mLocalVertices for getLocalVertices.
 */
package axl.actors.attachments;

import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.io.DefinitionAttachment;
import app.render.RenderContext;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class ImageAttachment extends ColorAttachment{
    
    AtlasRegion mTextureRegion;  
    
    /**
     * Bottom-left corner of the last centered draw, before mLocalVerticesOffsets are added; it is
     * transient, while the offsets are not.
     */
    private transient float mLocalVertices[] = new float[2];
    private float mLocalVerticesOffsets[] = new float[2];
    
    public ImageAttachment(TweenActor _owner, DefinitionAttachment _definition) {
        
        super(_owner, _definition);
        
        // The region is resolved here in the constructor, and draw reuses it on every call instead
        // of looking it up again.
        this.mTextureRegion =
            GameApp.instance.assets.getRegion(
                _definition.mDefinitionRenderOptionsAttachment
                    .getMaterial().getTexture().getFilename(),
                _definition.mDefinitionRenderOptionsAttachment
                    .getMaterial());
        
        
    }

    @Override
    public void createEditorUI(Table _scene2dTable, Skin _Skin, EditorActor actor) {
        super.createEditorUI(_scene2dTable, _Skin, actor);
    }

    @Override
    public void onVerticesChangeInActor(EditorActor actor, 
    		float scaleXDeallocationByOwner, float scaleYDeallocationByOwner) {
		
	}
    
	@Override
	public float[] getLocalVertices() {
		return this.mLocalVertices;
	}

	@Override
	public float[] getLocalVerticesOffsets() {
		return this.mLocalVerticesOffsets;
	}
        
    @Override
    public void draw(RenderContext renderState, EditorActor actor, ShapeRenderer shapeRenderer, SpriteBatch batch, DefinitionAttachmentHolder renderAttachment) {
        
        ClippedApp.beginBatchAndFlush(renderState, batch);
        
        //update manually local color
        batch.setPackedColor(this.mColorLocal);
        
        // Without a body, the actor's own X and Y place the quad, the same as in the non-circle
        // branch.
        if (actor.getBody() != null) {
        	
		    // The circle branch draws at natural size with scale 1, ignores the morph scale and
		    // leaves mLocalVertices unchanged; 57.295776 turns radians into degrees.
		    if(actor.getBody().getFixtureList().get(0).getShape() instanceof CircleShape){
		    	
	            batch.draw(mTextureRegion,
	                    mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetX+(actor.getStage().pixelsPerMeter*actor.getBody().getPosition().x)-0f,
	                    mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetY+(actor.getStage().pixelsPerMeter*actor.getBody().getPosition().y)-0f,
	                    0f, 0f,
	                    mTextureRegion.getRegionWidth(),
	                    mTextureRegion.getRegionHeight(),
	                    1f,
	                    1f, 
	                    57.295776f * actor.getBody().getAngle());
		    	
			}else{
				
				// Subtracting 50 centers the 100 px quad, whose origin is set to its middle so
				// that scaling keeps it centered. Example: an actor at 200,300 with no offsets
				// gives a corner of 150,250, and the scaled quad stays centered on 200,300.
				float positionX = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetX+(actor.getX())-50;
				float positionY = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetY +(actor.getY())-50;
				float scaleX = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleX * this.getScaleMorphX();
				float scaleY =  mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleY * this.getScaleMorphY();
				
	            batch.draw(mTextureRegion,
	            		positionX+mLocalVerticesOffsets[0],
	            		positionY+mLocalVerticesOffsets[1],
	            		50f,
	            		50f,
	            		100f,
	            		100f,
	            		scaleX,
	            		scaleY, 
	            		0.f);
	            
	            // Stored without the extra offsets, so getLocalVertices reports the corner before
	            // mLocalVerticesOffsets is applied.
	            this.mLocalVertices[0] = positionX;
	            this.mLocalVertices[1] = positionY;
			}
		    
        }else {
        	
        	float positionX = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetX+(actor.getX())-50;
			float positionY = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetY +(actor.getY())-50;
			float scaleX = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleX * this.getScaleMorphX();
			float scaleY =  mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleY * this.getScaleMorphY();
			
            batch.draw(mTextureRegion,
            		positionX+mLocalVerticesOffsets[0],
            		positionY+mLocalVerticesOffsets[1],
            		50f,
            		50f,
            		100f,
            		100f,
            		scaleX,
            		scaleY, 
            		0.f);
            
            this.mLocalVertices[0] = positionX;
            this.mLocalVertices[1] = positionY;
        }
    }

    /**
     * Placement is read from the actor at draw time, so these setters keep nothing.
     */
    @Override
    public void setX(float _x) { }

    @Override
    public void setY(float _y) { }

    @Override
    public void setPosition(float _x, float _y) {}
    
    @Override
    public void setRotation(float _angle) { }
}
