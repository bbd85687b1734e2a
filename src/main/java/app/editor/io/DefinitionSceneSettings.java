/*
 * Holds a stage's scene settings: Box2D world parameters, gravity, cut and brush options, the
 * camera start position and zoom, and group settings. onCreateUI lays these out in labelled
 * sections, adds a "Bind camera & zoom" button whose listener receives this definition, and then
 * appends the group settings panel.
 */
package app.editor.io;

import app.editor.LabeledDivider;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class DefinitionSceneSettings extends _SharedDefinition {
	/**
	 * Default gravity is 9.8 pointing in the negative y direction.
	 */
	public float gravityX = 0f, gravityY = -9.8f;
	public float cutScaleX = 1, cutScaleY = 1;
	public float brushSize = 40f;
	public int orientation = 0;

	public boolean is_hud = false;

	public int mBrushPlayerCutLayerID = 0;

	public float terrain_height = 500f;
	public float terrain_width = 500f;

	public float sceneWidth = 0F;
	public float sceneHeight = 0F;

	/** box2d */
	public float box2d_ratio = 45f;
	/**
	 * Velocity and position iteration counts for the Box2D solver step; higher values cost more
	 * time per step but resolve contacts more accurately.
	 */
	public int box2d_velocity_iterations = 8;
	public int box2d_position_iterations = 8;

	public float cameraX = 0;
	public float cameraY = 0;
	public float zoomDefault = 1.0f;

	// group settings
	public DefinitionActorGroupSettings stageGroupSettings = new DefinitionActorGroupSettings();

	public DefinitionSceneSettings() {
	}

	/**
	 * Sets only gravity; every other field keeps its default.
	 */
	public DefinitionSceneSettings(float pGravityX, float pGravityY) {

		this.gravityX = pGravityX;
		this.gravityY = pGravityY;
	}

	// UI
	@Override
	public void onCreateUI(Table pTableLayout, Skin pSkin, boolean enableEditing) {
		super.onCreateUI(pTableLayout, pSkin, enableEditing);

		new LabeledDivider("Box2D settings", pTableLayout, pSkin);
		new SettingsBox2dRatioField(this, pTableLayout, pSkin, "Box2D Ratio");
		new VelocityIterationsField(this, pTableLayout, pSkin, "Velocity iterations");
		new PositionIterationsField(this, pTableLayout, pSkin, "Position iterations");
		new GravityField(this, pTableLayout, pSkin, "Gravity ", "x", "y");
		new LabeledDivider("Clipped settings", pTableLayout, pSkin);
		new CutLayerField(this, pTableLayout, pSkin, "Cut layer index");
		new CutScaleField(this, pTableLayout, pSkin, "Cut scale", "x", "y");
		new BrushSizeField(this, pTableLayout, pSkin, "Brush size");
		new LabeledDivider("Camera2D setting", pTableLayout, pSkin);
		new CameraPositionField(this, pTableLayout, pSkin, "Camera", "x", "y");
		new ZoomField(this, pTableLayout, pSkin, "Default zoom");
		TextButton captureCamera = new TextButton("Bind camera & zoom", pSkin);
		pTableLayout.row();
		pTableLayout.add(captureCamera);
		captureCamera.addListener(new CaptureCameraListener(this));
		// Group settings are always built with editing enabled, whatever enableEditing value this
		// method received.
		stageGroupSettings.onCreateUI(pTableLayout, pSkin, true);

	}

	public String toString() {
		return "StageSettings , gravity [" + gravityX + "," + gravityY + "], scale [" + cutScaleX + "," + cutScaleY + "]+, box2d:ratio=" + box2d_ratio + ",velIter=" + box2d_velocity_iterations + ",posIter="
				+ box2d_position_iterations;
	}

}
