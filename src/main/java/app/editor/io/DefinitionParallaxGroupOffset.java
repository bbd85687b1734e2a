/*
 * Holds parallax settings: an enable flag, per-axis ratios starting at 1 and per-axis maximum
 * distances starting at 0. It adds an editor row for each of them after the inherited rows.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionParallaxGroupOffset extends _SharedDefinition {
	public boolean	parallaxEnabled	= false;
	public float	ratioX			= 1;
	public float	ratioY			= 1;
	public float	maxDstX			= 0f;
	public float	maxDstY			= 0f;


	@Override
	public void createUI(Table panel, Skin skin, EditorActor state,ColorAttachment cAtt) {
		// The colour attachment is passed on unchanged to the inherited rows.
		super.createUI(panel, skin, state,cAtt);
		new ParallaxEnabledProperty(this,panel,skin,"Parallax Enabled");
		new ParallaxMaxDstXProperty(this,panel,skin,"Max dstX");
		new ParallaxMaxDstYProperty(this,panel,skin,"Max dstY");
		new ParallaxRatioXProperty(this,panel,skin,"RatioX");
		new ParallaxRatioYProperty(this,panel,skin,"RatioY");
	}

}
