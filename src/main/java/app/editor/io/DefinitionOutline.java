/*
 * Holds outline settings (width, offsets, inset and two transparency flags) and adds an editor
 * section with one property row for each of them. scaleActor rescales the four numeric values
 * together.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.editor.LabeledDivider;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionOutline extends _SharedDefinition {
	public float   outline_size = 32f;
	public float   outline_offsetX = 00f;
	public float   outline_offsetY = 00f;
	public float   outline_inset = 0f;
	public boolean transparent_inner= false;
	public boolean transparent_outer= false;

	@Override
	public void createUI(Table panel, Skin skin, EditorActor state,ColorAttachment cAtt) {
		// The inherited rows are added before the outline section.
		super.createUI(panel, skin, state,cAtt);
		new LabeledDivider("Outline definition", panel, skin);
		new OutlineSizeProperty         (this, panel,skin,"Outline width");
		new OutlineInsetProperty        (this, panel,skin,"Polygon inset");
		new OutlineOffsetXProperty      (this, panel,skin,"Offset X");
		new OutlineOffsetYProperty      (this, panel,skin,"Offset Y");
		new OutlineTransparentOuterProperty(this, panel,skin,"Transparent outer");
		new OutlineTransparentInnerProperty(this, panel,skin,"Transparent inner");

	}

	public void scaleActor(float scale) {
		// The factor is a relative change added to each value, so 0.5 turns a width of 32 into 48,
		// and -1 sets every scaled value to 0; the transparency flags are untouched.
		outline_size          += scale * outline_size;
		outline_offsetX   += scale * outline_offsetX;
		outline_offsetY   += scale * outline_offsetY;
		outline_inset     += scale * outline_inset;
	}

}
