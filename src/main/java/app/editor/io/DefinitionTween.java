/*
 * Extends a basic tween with a 1-based tween type and an optional dependency on a component
 * generator identified by UUID. After the base rows, createUIEditor adds a type selector, repeat
 * controls, a generator selector and type-specific controls: amplitude sliders for types 7 to 12
 * and a color field for type 16. The generator reference is resolved lazily from the UUID and
 * cached in a transient field.
 */
package app.editor.io;

import app.actors.EditorActor;
import game.components.ComponentGenerator;
import app.editor.TweenEditorPanel;
import app.editor.TweenRepeat;
import axl.stages.StageEditor;
import axl.tweens.TweenTypes;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

/**
 * Serializable tween definition class for the editor
 */
public class DefinitionTween extends BasicTween {

	// tweenTypes always starts from 1!
	public int mTweenType = 1;
	private transient ComponentGenerator mDependentOnGenerator = null;
	public String mDependentOnGeneratorUUID = null;

	@Override
	public void createUIEditor(EditorActor pEditorActor, TweenEditorPanel pTableLayout, Skin pSkin) {
		super.createUIEditor(pEditorActor, pTableLayout, pSkin);
		pTableLayout.row();
		SelectBox tweenTypeSelectBox = new SelectBox(pSkin);
		tweenTypeSelectBox.setItems(TweenTypes.getTypeNames());

		pTableLayout.add(new Label("Tween Type", pSkin)).align(Align.left);
		pTableLayout.add(new Label("", pSkin));
		pTableLayout.add(tweenTypeSelectBox).align(Align.left);
		// Types start at 1 while the select box indexes from 0, so type 1 selects index 0.
		tweenTypeSelectBox.setSelectedIndex(mTweenType - 1);// fix offset for empty type
		tweenTypeSelectBox.addListener(new TweenTypeListener(this, tweenTypeSelectBox, pTableLayout, pEditorActor));

		pTableLayout.row();
		new TweenRepeatModeField(this, pTableLayout, pSkin, TweenRepeat.class, "Reapat Mode", pTableLayout, pEditorActor);
		if (mRepeatMode != TweenRepeat.off) {
			new TweenRepeatSlider(this, pTableLayout, pSkin, "Repeat");
			new TweenDelaySlider(this, pTableLayout, pSkin, "Delay");
		}

		float sliderLimit = 5.0f;
		float sliderResolution = 0.1f;

		Array<String> generatorsUUID = new Array<String>();

		// The box offers only "null" at index 0 and the stored UUID, if any, at index 1, which is
		// why index 1 is selected below.
		generatorsUUID.add("null");// null-out dependency
		if (mDependentOnGeneratorUUID != null) {
			generatorsUUID.add(mDependentOnGeneratorUUID);
		}

		SelectBox gener8torUUID = new SelectBox(pSkin);
		gener8torUUID.setItems(generatorsUUID);

		if (mDependentOnGeneratorUUID != null) {
			gener8torUUID.setSelectedIndex(1);
		}

		gener8torUUID.addListener(new TweenGeneratorChangeListener(this, gener8torUUID));

		pTableLayout.add(new Label("Depends on generator", pSkin)).align(Align.left);
		pTableLayout.add(new Label("", pSkin));
		pTableLayout.add(gener8torUUID).align(Align.left).fillX();

		pTableLayout.row();

		// Types 7 to 9 use an amplitude limit of 125 with 0.01 resolution, and types 10 to 12 a
		// limit of 2.0 with 0.01; type 16 adds a color field instead.
		switch (mTweenType) {
		case 7:
		case 8:
		case 9:
			sliderLimit = 125.0f;
			sliderResolution = 0.01f;
			break;
		case 10:
		case 11:
		case 12:
			sliderLimit = 2.0f;
			sliderResolution = 0.01f;
			break;
		case 16:
			new TweenColorField(this, pTableLayout, pSkin, pTableLayout);
			break;
		}

		pTableLayout.row();
		if (mTweenType == 10 || mTweenType == 11 || mTweenType == 12 || mTweenType == 7 || mTweenType == 8 || mTweenType == 9) {
			new TweenAmplitudeSlider(this, pTableLayout, pSkin, "Amplitude", sliderLimit, sliderResolution, pTableLayout);
		}
		pTableLayout.row();

	}

	@Override
	public void set(DefinitionTween pDef) {
		super.set(pDef);
		this.mTweenType = pDef.mTweenType;
	}

	@Override
	public String toString() {
		// The name lookup shifts the type down by one, so type 3 prints the third name; a type
		// outside the name list throws.
		return TweenTypes.getTypeNames().get(mTweenType - 1) + "(id:" + mTweenType + "),d=" + duration + ",eq:" + mEquation;
	}

	/**
	 * Scans pGenerators only while no generator is cached, taking the first whose uuid_local
	 * equals the stored UUID ignoring case. A failed scan leaves the cache null, so the next call
	 * scans again.
	 */
	public ComponentGenerator getIsDependentOnGenerator(ArrayList<ComponentGenerator> pGenerators) {

		if (mDependentOnGeneratorUUID != null) {
			if (mDependentOnGenerator == null) {
				// get generator reference
				for (ComponentGenerator cM8r : pGenerators) {
					if (cM8r.uuid_local.equalsIgnoreCase(mDependentOnGeneratorUUID)) {
						mDependentOnGenerator = cM8r;
						break;
					}
				}
			}
		}
		return mDependentOnGenerator;
	}

	public void setIsDependentOnGenerator(ComponentGenerator pDependent) {
		mDependentOnGenerator = pDependent;
	}

	public void resetToInitial(EditorActor pEditorActor, StageEditor pStageEditor) {
	}

}
