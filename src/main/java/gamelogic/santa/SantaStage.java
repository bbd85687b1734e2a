/*
 * Game stage for the Santa level that ties the physics simulation to the player character and
 * camera. Key actors are found by tag and held in static fields so the HUD, actions and contact
 * listener can reach them. updateAndDebugDraw lazily fills any that are null, while dispose and
 * stepActors clear them so actors from an earlier run are not reused. resetSimulation zeroes the
 * score, counts the level's coins and installs SantaContactListener. Each frame drives the camera
 * and, in debug mode, maps arrow and page-down keys to character moves; cursor and touch input
 * steer the character or make it jump.
 */
package gamelogic.santa;

import app.actors.DefaultActor;
import app.actors.EditorActor;
import game.components.ComponentGeometry;
import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import app.editor.io.Savefile;
import app.render.DebugDrawer;
import app.render.RenderContext;
import axl.stages.SimulationStage;
import geometry.utils.DebugOverlay;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Buttons;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PolygonSpriteBatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;

public class SantaStage extends SimulationStage {
	public SantaStage(Savefile savefile) {
		super(savefile);
	}

	boolean ended = false;
	public static transient DefaultActor explosionActor;
	public static transient ComponentGeometry explosionGeometry;
	
	public static transient SantaCoinActor physicsHelper;

	/**
	 * Static, so these references outlive a single stage instance until dispose or stepActors
	 * resets them.
	 */
	public static transient EditorActor cameraHolder, cameraPointer, moduleRotation, bone2;

	public static transient SantaCharacter mainModule;
	
	/**
	 * Disabled on resize and re-enabled by SantaDelayAction once its delay ends.
	 */
	public transient SantaCameraController cameraController = new SantaCameraController();
	public float cameraOffsetFactor = 1;

	@Override
	public final void onCursorMoved(float screenX, float screenY) {
		// Cursor movement reaches the base class and the character only while simulating.
		if (simulating){
			super.onCursorMoved(screenX, screenY);
			if (mainModule!=null && mainModule.getBody()!=null){
				mainModule.updateMovement(screenX, screenY);
			}
		}
	}

	public static int score = 0;
	/**
	 * Recomputed in resetSimulation from the COINS geometry; it keeps its last value when that
	 * actor can't be found.
	 */
	public static int coinTotal = 100;
	@Override
	public final void updateAndDebugDraw(float delta, SpriteBatch spriteBatch, RenderContext context, ShapeRenderer shapeRenderer, BitmapFont bitmapFont, DebugDrawer debugDrawer) {
		super.updateAndDebugDraw(delta, spriteBatch, context, shapeRenderer, bitmapFont, debugDrawer);
		
		if (mainModule==null)
			mainModule = (SantaCharacter)getRootGroup().findActorByTag(SANTA.TAGS.SANTA_MODULE_MAIN.name());
		
		if (mainModule!=null){
			// On the frame the pointer is first found the camera isn't updated; tracking starts on
			// the next frame.
			if (cameraPointer!=null){
				cameraController.updateCamera(delta, cameraPointer);
			}else{
				cameraHolder = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_CAMERA_HOLDER.toString());
				cameraPointer = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_CAMERA_POINTER.toString());
			}
			if (moduleRotation==null)
				moduleRotation = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_MODULE_ROTATION.toString());
			if (bone2==null)
				bone2 = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE2.toString());
			
			// Joints are looked up by name each frame until found, so they bind once the simulator
			// holds them.
			if (mainModule.fixedJoint == null)
				mainModule.fixedJoint = physicsSimulator.findJointByName("joint-prismatic-to-disable");
			if (mainModule.freeJoint == null)
				mainModule.freeJoint = physicsSimulator.findJointByName("joint-rope-holder-to-enable");
			if (mainModule!=null && mainModule.getBody()!=null){
				// keyboard control, only in debug mode
				if (SantaCoinActor.debugMode){
					if (Gdx.input.isKeyJustPressed(Keys.DPAD_UP))//pressed once
						mainModule.jump();

					if (Gdx.input.isKeyJustPressed(Keys.DPAD_RIGHT))//pressed once
						mainModule.setMoveState(SANTAMoveState.RUN_RIGHT);
					if (Gdx.input.isKeyJustPressed(Keys.DPAD_LEFT))//pressed once
						mainModule.setMoveState(SANTAMoveState.RUN_LEFT);
					if (Gdx.input.isKeyJustPressed(Keys.DPAD_DOWN))//pressed once
						mainModule.setMoveState(SANTAMoveState.STOP_ALIVE);
					if (Gdx.input.isKeyJustPressed(Keys.PAGE_DOWN))//pressed once
						mainModule.setMoveState(SANTAMoveState.STOP_DEAD);
				} 
			}
		}
		
	}

	@Override
	public void dispose() {
        super.dispose();
        if (mainModule!=null){
        	if (mainModule.fixedJoint!=null){
	    		mainModule.fixedJoint = null;
        	}
        }
        System.out.println("SANTA DISPOSE");
        // Clearing the statics lets the next stage instance find its own actors by tag.
        explosionActor = null;
        explosionGeometry = null;
        mainModule = null;
        bone2 = null;
        cameraHolder = null;
        cameraPointer = null;
        moduleRotation = null;
	}

	@Override
	public final void resetSimulation(Savefile savesave){
		super.resetSimulation(savesave);

		// The score starts from 0 on every simulation reset.
		score = 0;
		try{	
	        ComponentGeometry coins = getRootGroup().findActorByTag(SANTA.TAGS.COINS.toString()).saveData.findComponent(ComponentGeometry.class);
	        // Two vertex values count as one coin, so 200 values give a coinTotal of 100.
	        coinTotal = coins.getVertices().length /2; 
		}catch(Exception e){
		    ClippedApp.configureLogging("CANT FIND Actor with TAG:"+SANTA.TAGS.COINS.toString());
		}
		
		// Bones are rebuilt only when a main character is already known; the five tags are added
		// in a fixed order, ending with the rotation and main module actors.
		if (mainModule!=null){
		bones.clear();
		bones.add(getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE0.toString()));
		bones.add(getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE1.toString()));
		bones.add(getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE2.toString()));
		bones.add(getRootGroup().findActorByTag(SANTA.TAGS.SANTA_MODULE_ROTATION.toString()));
		bones.add(getRootGroup().findActorByTag(SANTA.TAGS.SANTA_MODULE_MAIN.toString()));
		
		cameraHolder = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_CAMERA_HOLDER.toString());
		cameraPointer = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_CAMERA_POINTER.toString());
		moduleRotation = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_MODULE_ROTATION.toString());
		bone2 = getRootGroup().findActorByTag(SANTA.TAGS.SANTA_BONE2.toString());
		}
		
        // A fresh listener is installed on each reset and replaces the world's previous one, so
        // coin pickup reports to this stage.
        physicsSimulator.world.setContactListener(new SantaContactListener(this, this));

	}

	public static transient Array<EditorActor> bones = new Array<>();

	@Override
	public final void drawScene(SpriteBatch spriteBatch, PolygonSpriteBatch polygonSpriteBatch) {
		super.drawScene(spriteBatch, polygonSpriteBatch);
		// Debug text is drawn only outside editor mode and outside joint editing.
		if (ClippedApp.instance.editorMode || EditorState.getEditMode() == EDIT_MODE.JOINTS){}
		else{
			if (mainModule!=null && mainModule.getBody()!=null){
				String text = mainModule.state+
						"\nrotation target\t\t= "+mainModule.bodyAngle+
						"\nfixed rotation\t\t\t= "+mainModule.getBody().isFixedRotation()+
						"\nragdoll free\t\t\t= "+mainModule.rotating+
						"\njumped\t\t\t\t\t= "+mainModule.airborne+
						"\ntouchesGround\t\t\t= "+mainModule.isTouchingGround()+
						"\nvX\t\t\t\t\t\t= "+(double)mainModule.getBody().getLinearVelocity().x+
						"\nvY \t\t\t\t\t= "+(double)mainModule.getBody().getLinearVelocity().y+
						"\ntarget vX\t\t\t\t= "+mainModule.runSpeed+
						"\ndst_grnd\t\t\t\t= "+mainModule.groundDistance*pixelsPerMeter+
						"\ngravity\t\t\t\t= "+mainModule.getBody().getGravityScale()+
						"\nto zoomer ="+mainModule.hitDistance+
						"\nzoomer % = "+SantaCameraController.zoomRatio+
						"\napply_move_forces\t\t= "+mainModule.applyRunForce+"\n";
				if (mainModule.getParent()!=null){
					// The label sits at the character's position plus its parent's offset, shifted
					// 200 units to the left.
					DebugOverlay.drawLabelBackground(text, mainModule.getX()+mainModule.getParent().getX()-200, mainModule.getY()+mainModule.getParent().getY());
				}
			}
		}
	}

	@Override
	public final void stepActors(Savefile save) {
		// After actors are stepped, all cached statics are cleared, so the next updateAndDebugDraw
		// looks them up by tag again.
		super.stepActors(save);
        if (mainModule!=null){
        	if (mainModule.fixedJoint!=null){
	    		mainModule.fixedJoint=null;
        	}
        }
        explosionActor = null;
        explosionGeometry = null;

        mainModule = null;
        bone2 = null;
        cameraHolder = null;
        cameraPointer = null;
        moduleRotation = null;
	}


	@Override
	public final void onResize() {
		super.onResize();
		ended = true;
		if (cameraPointer!=null){
		cameraPointer.localToStageCoordinates(new Vector2(0,0));
		cameraController.enabled = false;
		// camera control is re-enabled after a one second delay
		final SantaDelayAction addAction = new SantaDelayAction(this);
		this.addAction(addAction);
		}
	}

    @Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
    	// In editor mode any touch makes the character jump and counts as handled.
    	boolean result = true;
    	if (ClippedApp.instance.editorMode){
			if (mainModule != null) {
				mainModule.jump();
            }
		}else{
			// An unhandled left click in brush mode while GameApp.warnIfNotLoaded is set paints
			// with the brush and still returns true; other unhandled touches return false.
			boolean handled = super.touchDown(screenX, screenY, pointer, button);
			
			if (!handled) {
				if (! handled){
					if (!ClippedApp.instance.editorMode && GameApp.warnIfNotLoaded && button==Buttons.LEFT
							&&EditorState.getEditMode()==EDIT_MODE.BRUSH){
						handleBrushInput(screenX, screenY, false, false, true);
					}else{
						result = false;
					}
				}else
					result = handled;
			}
		}
		return result;
	}
}
