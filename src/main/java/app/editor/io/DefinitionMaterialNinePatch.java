/*
 * Extends the texture material with an integer type and four paddings, all zero by default. After
 * the inherited rows it adds a Padding section with one field per side, each field bound to this
 * object. The render-options override only forwards to the parent.
 */
package app.editor.io;

import axl.actors.attachments.ColorAttachment;
import app.editor.LabeledDivider;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionMaterialNinePatch extends DefinitionMaterial {

	public DefinitionMaterialNinePatch() {
		super();
	}
	/**
	 * Package-private, so the padding field classes in this package can read and write these
	 * values directly.
	 */
	int type        = 0;
	int padLeft     = 0;
	int padRight    = 0;
	int padTop      = 0;
	int padBottom   = 0;

	public DefinitionMaterialNinePatch(String name) {
		super(name);
	}



	@Override
	public void onCreateUI(Table panel, Skin skin, boolean root) {
		// The parent rows come first so the Padding divider sits after them.
		super.onCreateUI(panel, skin, root);

		new LabeledDivider("Padding", panel, skin);
		new NinePatchPadLeftField  (this, "left"        , panel,skin);
		new NinePatchPadRightField (this,"right"        , panel,skin);
		new NinePatchPadTopField   (this,"top"          , panel,skin);
		new NinePatchPadBottomField(this,"bottom"       , panel,skin);
	}

	@Override
	public void onCreateUIDefinitionRenderOptions(Table panel, Skin skin, boolean root,
			DefinitionRender definitionRender,ColorAttachment cAtt) {
		super.onCreateUIDefinitionRenderOptions(panel, skin, root, definitionRender,cAtt);

	}

}
