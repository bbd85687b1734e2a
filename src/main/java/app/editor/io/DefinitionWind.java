/*
 * Stores a wind force vector and an inverted-gravity flag, derives a direction angle and a
 * strength from the vector, and builds sliders to edit it.
 */
package app.editor.io;

import app.editor.SliderField;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionWind extends _SharedDefinition {

	public transient DefinitionWind pDefinitionWindTransient;

	public float x = 0f;
	public float y = 0f;
	public boolean addInvertedGravity = false;

	// transient helpers for UI
	transient SliderField sliderX;
	transient SliderField sliderY;
	transient boolean mergeSliders = false;

	public void set(float pX, float pY) {
		this.x = pX;
		this.y = pY;
	}

	transient Vector2 tmpDefWind = new Vector2();

	/**
	 * Angle of the inner wind vector, used as generator direction.
	 */
	public float getGeneratorDirAngle() {
		// Reuses tmpDefWind instead of allocating a vector on each call.
		tmpDefWind.set(x, y);
		return GeometryUtils2.angleBetween(Vector2.Zero, tmpDefWind);
	}

	public float getStrengthPercentage() {
		// Half the absolute sum of the components, divided by 10: x=6, y=4 gives 0.5, while x=5,
		// y=-5 gives 0.
		return (Math.abs(x + y) * 0.5f) / 10f;
	}

	@Override
	public void onCreateUI(Table pTableLayout, Skin pSkin, boolean enableEditing) {
		super.onCreateUI(pTableLayout, pSkin, enableEditing);
		new WindInvertedGravityCheckBox(this, pTableLayout, pSkin, "Add inverted gravity");

		// The slider references are kept in fields, unlike the other controls.
		sliderX = new WindXSlider(this, pTableLayout, pSkin, "Force X");
		sliderY = new WindYSlider(this, pTableLayout, pSkin, "Force Y");
		new WindMergeSlidersCheckBox(this, pTableLayout, pSkin, "Connect X & Y");
	}
}
