/*
 * Plays a Spine skeleton animation attached to the owner actor. onLoadComponent() looks up an
 * animation instance by skeleton name, scales its root bone, and loops the named animation on
 * track 0. act() pushes the configured time scale each frame. draw() moves the skeleton to the
 * owner, advances it by the render frame time and draws it through the polygon batch. The editor
 * panel chooses the skeleton and base animation by name, and both are resolved again at load.
 */
package game.components;

import app.editor.EditorTable;
import axl.editor.brushes._BrushItem;
import app.editor.io.DefinitionComponent;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;
import app.actors.EditorActor;
import app.actors.TweenActor;
import app.core.ClippedApp;
import app.core.GameApp;
import app.render.RenderContext;
import app.spine.SpineAnimation;
import axl.stages.SimulationStage;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Array;
import com.esotericsoftware.spine.Animation;
import com.esotericsoftware.spine.SkeletonData;

public class ComponentSpine extends DefinitionComponent {

	/**
	 * Both names are matched case-insensitively in the editor and resolved when the component
	 * loads.
	 */
	public String skeletonName;
	public String animationName;
	/**
	 * Root-bone scale factors, applied in onLoadComponent() when the named animation is found.
	 */
	public float sX=1;
	public float sY=1;
	/**
	 * Time scale copied onto the animation in every act() call while an animation is loaded.
	 */
	public float tS=1;
	public transient SpineAnimation anim;

	@Override
	public void act(float delta, TweenActor actor, SimulationStage stage) {
		super.act(delta, actor, stage);

		if (anim!=null ) {
			anim.timeScale = tS ;
		}

	}

	@Override
	public com.badlogic.gdx.utils.Array<Class<? extends DefinitionComponent>> checkRequirements() {
		return null;
	}

	@Override
	public void draw(RenderContext renderContext, float scale,
			ShapeRenderer shapeRenderer, SpriteBatch batch, Camera camera) {
		if (anim!=null) {
			// Position and rotation follow the owner on every draw, so the skeleton tracks the
			// actor without extra wiring.
			anim.setPosition(getOwner().getX(), getOwner().getY());
			anim.setRotation(getOwner().getRotation());

			// Advances by the graphics frame delta rather than act()'s delta, so the animation
			// keeps its pace on each rendered frame.
			anim.update(com.badlogic.gdx.Gdx.graphics.getDeltaTime());
			anim.skeleton.updateWorldTransform();

			// The sprite batch is flushed first because the skeleton is drawn through the separate
			// polygon batch.
			GameApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
			GameApp.instance.polygonBatch.begin();

			anim.draw(GameApp.instance.polygonBatch, ClippedApp.instance.skeletonRenderer);
			GameApp.instance.polygonBatch.end();
		}
	}

	@Override
	public void drawComponentDebug(SimulationStage stage,
			ShapeRenderer shapeRenderer, Color fontColor, float zoom) {

		if (anim!=null) {
			super.drawComponentDebug(stage, shapeRenderer, fontColor, zoom);
			GameApp.endBatchAndFlushAfter(GameApp.instance.renderState, GameApp.instance.spriteBatch);
			// Debug view draws bones, bounding boxes and mesh triangles but not region
			// attachments.
			ClippedApp.instance.skeletonDebugRenderer.setRegionAttachments(false);
			ClippedApp.instance.skeletonDebugRenderer.setBones( true);
			ClippedApp.instance.skeletonDebugRenderer.setBoundingBoxes(true);
			ClippedApp.instance.skeletonDebugRenderer.setMeshTriangles(true);
			ClippedApp.instance.skeletonDebugRenderer.draw(anim.skeleton);

		}
	}


	@Override
	public void onCreateComponentUI(EditorTable tb, Skin skin,
			EditorActor actor) {

		tb.add(new Label("Spine skeleton", skin));
		tb.add(new Label("", skin));
		final SelectBox<SkeletonData> comboSkeletonName = new SelectBox<SkeletonData>(skin);
		comboSkeletonName.setItems(ClippedApp.instance.auxiliaryResource.getSkeletonDatas());
		tb.add(comboSkeletonName);


		// Each case-insensitive match replaces the previous selection, so the last matching
		// skeleton ends up selected.
		for (SkeletonData data : comboSkeletonName.getItems() ) {
			if (data.getName().equalsIgnoreCase(skeletonName)) {
				comboSkeletonName.setSelected(data);
			}
		}

		final SelectBox<Animation> comboBaseAnimations = new SelectBox<Animation>(skin);
		SkeletonData data = comboSkeletonName.getSelected();
		// With no skeletons loaded, the animation box gets an empty list instead of failing on a
		// null selection.
		Array<Animation> animations = data != null ? data.getAnimations() : new Array<Animation>();
		comboBaseAnimations.setItems(animations);

		for (Animation animation : animations ) {
			if (animation.getName().equalsIgnoreCase(animationName)) {
				comboBaseAnimations.setSelected(animation);
			}
		}
		comboSkeletonName.addListener(new SpineSkeletonListener(this, comboBaseAnimations, comboSkeletonName));
		comboBaseAnimations.addListener(new SpineAnimationListener(this, comboBaseAnimations));



		// Defaults are filled only when no skeleton name was saved: the first skeleton and its
		// first animation. A saved skeleton with a null animation name stays unset.
		if (skeletonName==null) {
			if (comboSkeletonName.getItems().size>0) {
				skeletonName = comboSkeletonName.getItems().get(0).getName();
				if (animationName==null) {
					if (comboBaseAnimations.getItems().size>0) {
						animationName =  comboBaseAnimations.getItems().get(0).getName();

					}
				}
			}
		}

		tb.row();
		tb.add(new Label("Base animation", skin));
		tb.add(new Label("", skin));
		tb.add(comboBaseAnimations);
		tb.row();
		new TimeScaleProperty(this, tb, skin, "timescale");
		new ScaleProperty(this, tb, skin, "Scale", "x", "y");

	}

	@Override
	public boolean onLoadComponent(EditorActor thisEditorActor,
			SimulationStage parentStage, boolean forceLoad,
			ExplosionSaveable globalProperties, _BrushItem savefileItem,
			Savefile savefile) {

		boolean ok = super.onLoadComponent(thisEditorActor,parentStage, forceLoad, globalProperties,savefileItem, savefile);
		if (ok) {
			if (skeletonName!=null) {

				// The scale and looping animation are set up only when both the instance and the
				// named animation exist; otherwise anim stays as obtained and draws in its default
				// pose.
				anim = ClippedApp.instance.auxiliaryResource.obtainAnimation(skeletonName, false);
				if (anim!=null) {
					if (animationName!=null) {
						Animation anm = anim.skeleton.getData().findAnimation(animationName);
						if (anm!=null) {
							anim.rootBone.setScaleX(sX);
							anim.rootBone.setScaleY(sY);
							anim.animationState.clearTracks();
							// Tracks are cleared first so only this looping animation plays on
							// track 0.
							anim.animationState.setAnimation(0, animationName, true);
							anim.animationState.addListener(new SpineEventListener(this));

						}
					}
				}

			}
		}
		return ok;
	}


	@Override
	public void releaseHandles() {
		super.releaseHandles();
		// With anim null, act(), draw() and the debug view skip the skeleton.
		anim= null;
	}

}
