/*
 * Holds per-actor render settings for the editor (geometry scale and offset, rotation offset,
 * texture rotation and scale, blending functions and a render switch) and builds the property
 * panel that edits them. createUI first lets the material base class add its rows. It then appends
 * the render, advanced and blending sections, showing the advanced fields only when advancedMode
 * is set and the blend selectors only when blendingEnabled is set. Finally the material, if any,
 * adds its own render-option rows, bound either to this definition or to a color attachment's
 * options.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.editor.LabeledDivider;
import app.render.BlendFuncLookup;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class DefinitionRender extends DefinitionMaterialInstance {

	public float mScaleX = 1f;
	public float mScaleY = 1f;

	public float offsetX = 0;
	public float offsetY = 0;

	/**
	 * Transient, like mTweens and advancedMode, so it is left out when the definition is
	 * serialized.
	 */
	public transient boolean dirty = false;

	public float mRotationOffset = 0f;
	public boolean updateRotation = true;
	public boolean blendingEnabled = false;

	public int mBlendSrcFunc = 770;
	public int mBlendDstFunc = 771;
	// 770 etc gl.GL_SRC_ALPHA

	public float mTextureRotation = 0f;
	public float mTextureRegionScaleX = 1f;
	public float mTextureRegionScaleY = 1f;
	public transient ArrayList<DefinitionTween> mTweens = new ArrayList<DefinitionTween>();
	public transient boolean advancedMode = false;

	public DefinitionRender() {
		// unset blend functions fall back to GL_SRC_ALPHA / GL_ONE_MINUS_SRC_ALPHA
		if (mBlendSrcFunc == 0) {
			mBlendSrcFunc = 770;
		}
		if (mBlendDstFunc == 0) {
			mBlendDstFunc = 771;
		}
	}

	@Override
	public void createUI(Table pTableLayout, Skin uiSkin, EditorActor editorActor, ColorAttachment colorAttachement) {
		super.createUI(pTableLayout, uiSkin, editorActor, colorAttachement);

		new LabeledDivider("Render settings", pTableLayout, uiSkin);
		new RenderEnabledCheckBox(this, pTableLayout, uiSkin, "Render");
		new AdvancedModeCheckBox(this, pTableLayout, uiSkin, "Advanced mode");

		// These rows exist only if advancedMode was true when createUI ran, so the panel reflects
		// the flag as it stood at that call.
		if (advancedMode == true) {
			new RotationOffsetField(this, pTableLayout, uiSkin, "Rotation Offset");
			new OffsetField(this, pTableLayout, uiSkin, "Offset position", "x", "y");
			new ScaleXField(this, pTableLayout, uiSkin, "Scale geometry X");
			new ScaleYField(this, pTableLayout, uiSkin, "Scale geometry Y");

			new LabeledDivider("Texture settings", pTableLayout, uiSkin);
			new TextureRotationField(this, pTableLayout, uiSkin, "Texture Rotation");
			new RenderTextureScaleField(this, pTableLayout, uiSkin, "Texture scale", "u", "v");

		}
		new LabeledDivider("Blending setings", pTableLayout, uiSkin);
		new RenderBlendingField(this, pTableLayout, uiSkin, "Blending enabled");
		if (blendingEnabled == true) {

			// blendFuncs is looked up by the stored GL enum value to find the entry to preselect,
			// and both selectors list all of its values.
			BlendFuncLookup lookup = new BlendFuncLookup();
			SelectBox srcSelector = new SelectBox(uiSkin);
			SelectBox dstSelector = new SelectBox(uiSkin);
			dstSelector.setItems(lookup.blendFuncs.values().toArray());
			srcSelector.setItems(lookup.blendFuncs.values().toArray());
			srcSelector.setSelected(lookup.blendFuncs.get(mBlendSrcFunc));
			dstSelector.setSelected(lookup.blendFuncs.get(mBlendDstFunc));
			pTableLayout.add(new Label("Src function", uiSkin)).align(Align.left);
			// The empty label fills the middle column, so the selector sits in the third column of
			// the row.
			pTableLayout.add(new Label("", uiSkin)).align(Align.left);
			pTableLayout.add(srcSelector).align(Align.left).maxWidth(100f).minWidth(100f);

			pTableLayout.row();

			pTableLayout.add(new Label("Dest function", uiSkin)).align(Align.left);
			pTableLayout.add(new Label("", uiSkin)).align(Align.left);
			pTableLayout.add(dstSelector).align(Align.left).maxWidth(100f).minWidth(100f);
			pTableLayout.row();

			// Listeners are attached after setSelected, so the initial selection is not passed to
			// them.
			srcSelector.addListener(new BlendSrcFuncListener(this, lookup, srcSelector));
			dstSelector.addListener(new BlendDstFuncListener(this, lookup, dstSelector));
		}

		// With a color attachment, the material's options UI edits the attachment's render options
		// instead of this definition. Either way it is only built when a material is set.
		if (colorAttachement != null) {
			if (getMaterial() != null) {
				getMaterial().onCreateUIDefinitionRenderOptions(pTableLayout, uiSkin, false,
						colorAttachement.getDefinitionAttachment().mDefinitionRenderOptionsAttachment, colorAttachement);
			}
		} else {
			if (getMaterial() != null) {
				getMaterial().onCreateUIDefinitionRenderOptions(pTableLayout, uiSkin, false, this, null);
			}
		}

		// Packing after all rows are added sizes the table to its final contents.
		pTableLayout.pack();

	}

	public boolean mRenderEnabled = true;

}
