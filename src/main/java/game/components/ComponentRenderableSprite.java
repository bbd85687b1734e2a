/*
 * Draws a textured sprite of size w by h centered on the owner, or one copy at each geometry
 * vertex when loading found a geometry component. onLoadComponent resolves the region and the
 * geometry, and draw relies on both.
 */
package game.components;

import app.core.ClippedApp;
import app.core.GameApp;
import app.actors.EditorActor;
import axl.stages.SimulationStage;
import app.render.RenderContext;
import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;

import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;

public class ComponentRenderableSprite extends RenderableComponent {
	
	private transient AtlasRegion mTextureRegion;
	private transient ComponentGeometry mGeometryCache;
	/**
	 * Sprite size in pixels, 32 by 32 by default, used both for the draw size and for centering.
	 */
	float w=32f;
	float h=32f;

	public ComponentRenderableSprite() {}

	@Override
	public Array<Class<? extends DefinitionComponent>> checkRequirements() {
		// Null means no required components; geometry is used only when it is present.
		return null;
	}

	@Override
	public void draw(RenderContext mRenderContext, float alpha, ShapeRenderer mShapeRenderer, SpriteBatch mSpriteRenderer, Camera mCamera) {
		super.draw(mRenderContext, alpha, mShapeRenderer,mSpriteRenderer, mCamera);

		ClippedApp.beginBatchAndFlush(mRenderContext, mSpriteRenderer);
		// Subtracting half the size centers the sprite; for example, owner at (100, 50), size 32
		// and no offset give (84, 34).
		float x = this.getOwner().getX()-w/2f +  mDefinitionRenderOptionsAttachment.offsetX;
		float y = this.getOwner().getY()-h/2f +  mDefinitionRenderOptionsAttachment.offsetY;
		mSpriteRenderer.setColor(mDefinitionRenderOptionsAttachment.getMaterialColor());

		if (mGeometryCache == null) {
			// The origin at half size makes scaling and rotation act about the sprite center.
			mSpriteRenderer.draw(mTextureRegion, x, y, w/2, h/2, w, h,
					mDefinitionRenderOptionsAttachment.mScaleX, mDefinitionRenderOptionsAttachment.mScaleY, this.getOwner().getRotation()+mDefinitionRenderOptionsAttachment.mRotationOffset);
		} else {
			// Each x, y vertex pair places one copy; for example, vertex (10, 0) moves a sprite at
			// (84, 34) to (94, 34). The offsets are added unrotated, and only each copy turns with
			// the owner.
			for (int i=0; i<mGeometryCache.getVertices().length; i+=2) {
				float offX = x+mGeometryCache.getVertices()[i + 0];
				float offY = y+mGeometryCache.getVertices()[i + 1];
				mSpriteRenderer.draw(mTextureRegion, offX, offY, w/2, h/2, w, h,
						mDefinitionRenderOptionsAttachment.mScaleX, mDefinitionRenderOptionsAttachment.mScaleY, mDefinitionRenderOptionsAttachment.mRotationOffset+this.getOwner().getRotation());
			}
		}
	}
	
	@Override
	public void onCreateComponentUI(EditorTable table, Skin skin, EditorActor owner) {
		super.onCreateComponentUI(table, skin, owner);
		new SpriteWidthProperty(this, table, skin, "Width");
		new SpriteHeightProperty(this, table, skin, "height");
	}

	@Override
	public boolean onLoadComponent(EditorActor actorParent, SimulationStage worldRefCan, boolean afterDeserialization,
			ExplosionSaveable definitionsResolveReferencesHolderCan, _BrushItem parentBrush, Savefile mHandler) {
		super.onLoadComponent(actorParent, worldRefCan, afterDeserialization, definitionsResolveReferencesHolderCan, parentBrush, mHandler);
		// The region is looked up by texture file name and material.
		mTextureRegion = GameApp.instance.assets.getRegion(mDefinitionRenderOptionsAttachment.getMaterial().getTexture().getFilename(), mDefinitionRenderOptionsAttachment.getMaterial());
		// This may be null, which selects single-sprite drawing; loading reports success either
		// way.
		mGeometryCache = definitionsResolveReferencesHolderCan.findComponent(ComponentGeometry.class);
		return true;
	}
}
