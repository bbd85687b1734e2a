/*
 * Draws a polygon region for an editor actor through the render context and adds UV and mapping
 * controls to the editor table. polygonRender supplies the color, morph scale and local triangles.
 * outlineRender supplies width, height and rotation and receives every position and rotation
 * setter. The color setters update the base color and forward to polygonRender. Both renderers
 * have to be set before drawing or setting; dispose releases polygonRender and clears both.
 */
package axl.actors.attachments;

import app.actors.EditorActor;
import app.actors.TweenActor;
import game.components.ComponentGeometry;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.LabeledDivider;
import app.render.PolygonRegion;
import app.render.PolygonSprite;
import app.render.RenderContext;
import axl.stages.SimulationStage;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class PshAttachment extends ColorAttachment {

    public PolygonSprite outlineRender;
    public PolygonRegion polygonRender;

    @Override
    public void createEditorUI(Table _scene2dTable, Skin _Skin, EditorActor actor) {
        
    	super.createEditorUI(_scene2dTable, _Skin, actor);
    	
        LabeledDivider divider = new LabeledDivider("UV", _scene2dTable, _Skin);
        
        PshFileSelector pshRow = new PshFileSelector(this, _scene2dTable, _Skin, GameApp.instance.assets.shapeInfos);

        _scene2dTable.add(new Label("Mapping mode", _Skin)).align(Align.left);
        _scene2dTable.add(new Label("", _Skin)).align(Align.left);
         
    	Array values = new Array();
        values.add("Sample Self");
        values.add("Sample Advanced");

        final SelectBox selectMappingBox = new SelectBox<String>( _Skin);
        selectMappingBox.setItems(values);
        _scene2dTable.add(selectMappingBox).maxWidth(150).minWidth(150);
        _scene2dTable.row().fillX();
        
        int mappingMode = mLoadedDefinitionAttachment.mDefinitionPsh.mMappingMode;
        // Out-of-range stored modes show as Sample Self without writing back; a stored 5 displays
        // index 0 but stays 5.
        if(mappingMode >= selectMappingBox.getItems().size)
        	mappingMode = 0;
        
        selectMappingBox.setSelectedIndex(mappingMode);
        // The listener is added after the initial selection, so setting the stored index does not
        // reach it.
        selectMappingBox.addListener(new MappingModeListener(this, selectMappingBox));
        
        // mapping mode 1: "Sample Advanced"
        if (mLoadedDefinitionAttachment.mDefinitionPsh.mMappingMode == 1) {
        
        	// Built only when the stored mode is 1 at the time the UI is created; choosing a mode
        	// later does not add or remove this row here.
        	final TextButton buttonTrace = new TextButton("Outline Autotrace", _Skin);
        	
        	_scene2dTable.add(new Label("PSH", _Skin));
            _scene2dTable.add(new Label("", _Skin));
            _scene2dTable.add(buttonTrace).maxWidth(150).minWidth(150);

            ComponentGeometry vertices =
            		actor.saveData.findComponent(ComponentGeometry.class);
            
            buttonTrace.addListener(new GeometryVerticesListener(this, vertices));
        }
    }

    @Override
    public void dispose(SimulationStage stage){
    	
    	// Disposed and cleared, so draw, getColor and the setters without null checks must not run
    	// afterwards.
    	polygonRender.dispose();
    	polygonRender = null;
    	outlineRender = null;
    }
    
    @Override
    public void draw(RenderContext renderState, EditorActor actor, ShapeRenderer shapeRenderer, SpriteBatch batch, DefinitionAttachmentHolder renderAttachment) {
        
    	// Unlike the image attachments, this draw goes through renderState.drawRegion, not
    	// batch.draw.
    	ClippedApp.endBatchAndFlush(renderState, batch);
    	
    	renderState.setColor(this.polygonRender.getColor());
    	// Render-option scale times the polygon's morph scale; 2 and 0.5 give 1.
    	float scaleX = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleX * this.polygonRender.getScaleMorphX();
    	float scaleY = mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mScaleY * this.polygonRender.getScaleMorphY();
    	
        // Origin is 0,0, so scale and the outline's rotation pivot at the actor's corner plus the
        // offset.
        renderState.drawRegion(
        		this.polygonRender,
                mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetX+actor.getX(),
                mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.offsetY+actor.getY(),
                0,
                0,
                this.outlineRender.getWidth(),
                this.outlineRender.getHeight(),
                scaleX,
                scaleY, 
                this.outlineRender.getRotation());
        
        if(ClippedApp.loggingEnabled){
	        //draw raw pixel render polygon
        	
        	ClippedApp.endBatchAndFlushAfter(renderState, batch);
        	
	        shapeRenderer.setColor(0, 1, 1, 0.3f);
	    	shapeRenderer.begin(ShapeType.Line);
	    	
	    	float[] vertices = polygonRender.getLocalVertices();
	    	
	    	float actorPixelX = actor.getX();
	    	float actorPixelY = actor.getY();

	    	// Vertices are read as flat triangles of six floats; a length of 12 gives i = 0 and 6,
	    	// two triangles, and any partial tail is skipped. Only the actor position is added,
	    	// not the offset or the scale.
	    	for (int i = 0; i < vertices.length-5; i+=6) {
	    		shapeRenderer.triangle(
	    			vertices[i] + actorPixelX, 
	    			vertices[i+1] + actorPixelY,
	    			vertices[i+2] + actorPixelX, 
	    			vertices[i+3] + actorPixelY,
	    			vertices[i+4] + actorPixelX, 
	    			vertices[i+5] + actorPixelY);
	    	}
	    	
	    	shapeRenderer.end();
        }
    }

    @Override
    public void setX(float _x) {
        outlineRender.setX(_x);
    }

    @Override
    public void setY(float _y) {
        outlineRender.setY(_y);
    }

    @Override
    public void setPosition(float _x, float _y) {
        outlineRender.setPosition(_x, _y);
    }

    @Override
    public void setRotation(float _angle) {
    	// Adds the definition's rotation offset; an angle of 30 with an offset of 90 stores 120.
    	outlineRender.setRotation(_angle + mLoadedDefinitionAttachment.mDefinitionRenderOptionsAttachment.mRotationOffset);
    }
    
    @Override
    public void setColor(float _alpha) {
        // Null-checked here and in setColor(Color), but not in the four-argument setColor or in
        // getColor.
        if(polygonRender != null)
        	polygonRender.setAlpha(_alpha);
        
        //in order to update base color (current)
        super.setColor(_alpha);
    }
    
    @Override
    public void setColor(float _red, float _green, float _blue, float _alpha) {
        
    	//override base color (maintain current color)
    	super.setColor(_red, _green, _blue, _alpha);
    	
        polygonRender.setColor(_red, _green, _blue, _alpha);
    }
    
    @Override
    public void setColor(Color _color) {
		
        //override base color (maintain current color)
        super.setColor(_color);
    	
    	if(polygonRender != null)
    		polygonRender.setColor(_color);
	}
    
    @Override
    public Color getColor() {
		// Returns the polygon's color, not the base color kept by super.
		return polygonRender.getColor();
	}
    
    @Override
    public void reset(TweenActor _actor, DefinitionAttachmentHolder renderAttachment) {
		super.reset(_actor, renderAttachment);
		// Rebinds the polygon to the new definition after the base reset.
		this.polygonRender.bindAttachment(renderAttachment);
	}
    
    /**
     * Null owner and definition; draw and createEditorUI dereference mLoadedDefinitionAttachment,
     * so it has to be set first.
     */
    protected PshAttachment(){
        super(null, null);
    }
    
}
