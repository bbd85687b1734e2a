/*
 * Draws the owner's geometry polygon filled with the material texture, through a PolygonRegion and
 * a PolygonSprite. Loading, and again each dependency change, builds the region from a clone of
 * the geometry vertices with the texture rotation applied. draw multiplies region color, owner
 * color and alpha, then draws the region at the owner position with combined scales and rotation.
 * The color and Morphable members all forward to the region, so they need the region that loading
 * creates and releaseHandles clears.
 */
package game.components;

import app.core.ClippedApp;
import app.core.GameApp;
import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.attachments.DefinitionAttachmentHolder;
import axl.stages.SimulationStage;
import app.render.Morphable;
import app.render.PolygonRegion;
import app.render.PolygonSprite;
import app.render.RenderContext;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentRenderablePolygonRepeat extends RenderableComponent implements Morphable {

	/**
	 * Sprite and region are transient and are rebuilt together whenever the region is recreated.
	 */
	public transient PolygonSprite mPolygonSprite;
	public transient PolygonRegion mPolygonRegion;

	// ctor
	public ComponentRenderablePolygonRepeat() {
		super();		
	}
	
	// act
	@Override
	public void act(float delta, TweenActor owner, SimulationStage mWorld) {
		super.act(delta, owner, mWorld);
	}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		Array<Class<? extends DefinitionComponent>> retval = new Array<Class<? extends DefinitionComponent>>();
		retval.add(ComponentGeometry.class);
		return retval;
	}

	@Override
	public void draw(RenderContext mRenderContext, float alpha, ShapeRenderer mShapeRenderer, SpriteBatch mSpriteRenderer, Camera mCamera) {
		super.draw(mRenderContext, alpha, mShapeRenderer,mSpriteRenderer, mCamera);

		// 1. prepare for batch rendering
		ClippedApp.endBatchAndFlush(mRenderContext, mSpriteRenderer);
		
		// The region color is multiplied by the owner color and the draw alpha before it goes to
		// the batch; for example, region alpha 1, owner alpha 0.5 and draw alpha 0.5 give 0.25.
		Color color = getColor();
		color.mul(getOwner().getColor());
		color.a *= alpha;
		mRenderContext.setBatchColor(color);
		
		// Position is the owner position plus the attachment offset.
		float x = mDefinitionRenderOptionsAttachment.offsetX + getOwner().getX();
		float y = mDefinitionRenderOptionsAttachment.offsetY + getOwner().getY();
		
		// Scale is the product of attachment scale, morph scale and owner scale; for example, 2 ×
		// 0.5 × 1 draws at natural size.
		float scale_x = 	mDefinitionRenderOptionsAttachment.mScaleX*mPolygonRegion.getScaleMorphX()*getOwner().getScaleX();
		float scale_y = 	mDefinitionRenderOptionsAttachment.mScaleY*mPolygonRegion.getScaleMorphY()*getOwner().getScaleY();
		// The sprite carries only the owner rotation; the attachment rotation offset is added at
		// the draw call.
		mPolygonSprite.setRotation(getOwner().getRotation());
	
		mRenderContext.drawRegion(mPolygonRegion, 
				x, 
				y, 
				getOwner().getOriginX(), 
				getOwner().getOriginY(), 
				mPolygonSprite.getWidth(), 
				mPolygonSprite.getHeight(), 
				scale_x, 
				scale_y, 
				mPolygonSprite.getRotation() + mDefinitionRenderOptionsAttachment.mRotationOffset);
		
		// With logging on, the batch is flushed and the local triangles are outlined in faint
		// blue, moved by the owner position only, without scale or rotation.
		if (ClippedApp.loggingEnabled) {

			ClippedApp.endBatchAndFlushAfter(mRenderContext, mSpriteRenderer);

			mShapeRenderer.setColor(0, 0, 0.4f, 0.05f);
			mShapeRenderer.begin(ShapeType.Line);
	
			float[] vertices = mPolygonSprite.getRegion().getLocalVertices();
			float ownerX = getOwner().getX();
			float ownerY = getOwner().getY();
			
			// one triangle per 6 floats
			for (int i=0; i<vertices.length-5; i+=6) {
				// Stopping before length minus 5 keeps i + 5 in range, so a trailing partial
				// triangle is ignored.
				mShapeRenderer.triangle(
						vertices[i] + ownerX, vertices[i+1] + ownerY, 
						vertices[i+2] + ownerX, vertices[i+3] + ownerY,
						vertices[i+4] + ownerX, vertices[i+5] + ownerY);
			}
			mShapeRenderer.end();
		}	
	}
	
	@Override
	public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor owner) {
		super.onCreateComponentUI(table, skin, owner);
	}

	@Override
	public void onDependencyChanged() {
		super.onDependencyChanged();
		// Rebuilds from the current geometry and material; unlike loading, a missing texture
		// throws here instead of returning false.
		ComponentGeometry geoHandler= getOwner().saveData.findComponent(ComponentGeometry.class);
		Texture mTexture = mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance();
		if (mTexture==null) throw new  NullPointerException();
		
		TextureRegion mTexReg = new TextureRegion(mTexture, 
				mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getPlatformTextureWidth(), 
				mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getPlatformTextureHeight());

		
		// The previous region is disposed before it is replaced, while the sprite is simply
		// replaced.
		if (mPolygonRegion != null)
			mPolygonRegion.dispose();
		mPolygonRegion = new PolygonRegion(mTexReg, geoHandler.getVertices().clone(), GameApp.instance, true, true, this.mDefinitionRenderOptionsAttachment);
		float rot = mDefinitionRenderOptionsAttachment.mTextureRotation;
		mPolygonRegion.setTextureRotation(rot);
		mPolygonSprite = new PolygonSprite(mPolygonRegion);

		// Each rebuild resets the region color to the material color.
		setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());
	}
	
	@Override
	public boolean onLoadComponent(EditorActor actorParent, SimulationStage worldRefCan, boolean afterDeserialization,
			ExplosionSaveable definitionsResolveReferencesHolderCan, _BrushItem parentBrush, Savefile mHandler) {
		boolean retval = super.onLoadComponent(actorParent, worldRefCan, afterDeserialization, definitionsResolveReferencesHolderCan, parentBrush, mHandler);
		
		// expected to have geometry components attached, which holds polygonal shape info
		if (retval == true) {
			// set square mTexture handler

			ComponentGeometry geoHandler= actorParent.saveData.findComponent(ComponentGeometry.class);
			// Without a texture instance, loading reports failure and leaves the region and sprite
			// as they were.
			Texture mTexture = mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getTextureInstance();
			if (mTexture==null) return false;
			TextureRegion mTexReg = new TextureRegion(mTexture, 
					mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getPlatformTextureWidth(), 
					mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getPlatformTextureHeight());
			mPolygonRegion = new PolygonRegion(mTexReg, geoHandler.getVertices().clone(), GameApp.instance, true, true, this.mDefinitionRenderOptionsAttachment);
			float rot = mDefinitionRenderOptionsAttachment.mTextureRotation;
			mPolygonRegion.setTextureRotation(rot);
			// The sprite is created from the region here and again in onDependencyChanged.
			mPolygonSprite = new PolygonSprite(mPolygonRegion);

			setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());
		}
		return retval;
	}

	@Override
	public float[] getLocalVertices() {
		return mPolygonRegion.getLocalVertices();
	}
	
	public float[] getTextureCoords() {
		return mPolygonRegion.getTextureCoords();
	}

	@Override
	public float[] getLocalVerticesOffsets() {
		return mPolygonRegion.getLocalVerticesOffsets();
	}

	@Override
	public float[] getTextureCoordsOffsets() {
		return mPolygonRegion.getTextureCoordsOffsets();
	}

	@Override
	public void releaseHandles() {
		super.releaseHandles();
		// Disposing and then nulling lets release run again without effect; the forwarding members
		// need a new load afterwards.
		if (mPolygonRegion != null)
			mPolygonRegion.dispose();
		mPolygonRegion = null;
		mPolygonSprite = null;
	}

	/**
	 * Passes the attachment effect to the region; the owner argument is not used.
	 */
	public void reset(TweenActor owner, DefinitionAttachmentHolder someEffect) {
		mPolygonRegion.applyAttachment(someEffect);
	}

	/**
	 * This single-float overload sets only the region alpha.
	 */
	public void setColor(float f) {
		this.mPolygonRegion.setAlpha(f);
	}

	@Override
	public void setColor(float r, float g, float b, float a) {
		mPolygonRegion.setColor(r, g, b, a);
	}

	public void setColor(Color c) {
		mPolygonRegion.setColor(c);
	}

	@Override
	public Color getColor() {
		return mPolygonRegion.getColor();
	}

	@Override
	public float getDumb() {
		return mPolygonRegion.getDumb();
	}

	@Override
	public float getScaleMorphX() {
		return this.mPolygonRegion.getScaleMorphX();
	}

	@Override
	public float getScaleMorphY() {
		return this.mPolygonRegion.getScaleMorphY();
	}

	@Override
	public void setDumb(float dumb) {
		this.mPolygonRegion.setDumb(dumb);
	}

	@Override
	public void setScaleMorphX(float scaleX) {
		this.mPolygonRegion.setScaleMorphX(scaleX);
	}

	@Override
	public void setScaleMorphY(float scaleY) {
		this.mPolygonRegion.setScaleMorphY(scaleY);
	}

	@Override
	public Morphable getMorphables() {
		return this.mPolygonRegion;
	}
}
