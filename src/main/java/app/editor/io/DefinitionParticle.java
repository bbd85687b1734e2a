/*
 * Holds playback options for a particle effect together with the effect file and emitter name. It
 * builds an editor section with a file field, a speed slider and one checkbox per flag. Both names
 * are stored in lower case through the setters and lower-cased again on read.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.editor.LabeledDivider;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionParticle extends _SharedDefinition {


	public boolean isAttached = false;
	public boolean isbehind = false;
	public boolean isAligned = false;
	public float speedFactor = 1f;
	public boolean overwrite_main = false;
	public boolean isAdditive = true;
	public boolean isContinuous = true;
	public boolean renderAllEmmiters = false;
	private String		particleEffectFilename;
	private String		particleEffectEmitterName;

	@Override
	public void createUI(Table panel, Skin skin, EditorActor state,ColorAttachment cAtt) {
		// Unlike the caller's argument, null is passed as the colour attachment, so the inherited
		// rows get no attachment.
		super.createUI(panel, skin, state,null);
		new LabeledDivider("Particles", panel, skin);
		// The field receives this object both as its owner and as its last argument.
		new ParticleEffectField(this, panel, skin,this);
		new SpeedFactorSlider (this,panel,skin,"speedFactor");
		new AdditiveCheckBox(this, panel, skin, "is Additive");
		new ContinuousCheckBox(this, panel, skin, "is Continuous");
		new AlignedCheckBox (this, panel, skin,"is Aligned");
		new AttachedCheckBox(this, panel, skin,"is Attached");
		new BehindCheckBox  (this, panel, skin,"is Behind");
		new RenderAllEmittersCheckBox(this, panel, skin,"renderAllEmmiters(compat=false)");
	}

	public String getParticleEffectEmitterName() {
		// A null name is returned as null; otherwise it is lower-cased on every read, so "Fire"
		// comes out as "fire" whatever case is stored.
		return particleEffectEmitterName == null?particleEffectEmitterName:particleEffectEmitterName.toLowerCase();
	}

	public String getParticleEffectFilename() {
		return particleEffectFilename == null?particleEffectFilename:particleEffectFilename.toLowerCase();
	}

	public void setParticleEffectEmitterName(String particleEffectEmitterName) {
		// A null argument is ignored, so the setter cannot clear a name that is already set.
		if (particleEffectEmitterName!=null)
			this.particleEffectEmitterName = particleEffectEmitterName.toLowerCase();
	}

	public void setParticleEffectFilename(String particleEffectFilename) {
		if (particleEffectFilename!=null)
			this.particleEffectFilename = particleEffectFilename.toLowerCase();
	}

}
