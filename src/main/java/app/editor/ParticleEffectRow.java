/*
 * Builds one or two rows for a particle reference. The effect box lists "null" plus the file name
 * of each effect key in ParticleManager. When renderAllEmmiters is false, an emitter box lists
 * "null" plus the current effect's lower-cased emitter names. Effect picks go through
 * ParticleEffectSelectListener, which also refills the emitter box; emitter picks go through
 * ParticleEmitterSelectListener to setSelectedEmitter.
 */
package app.editor;

import app.editor.io.DefinitionParticle;
import axl.managers.ParticleManager;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.ParticleEmitter;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class ParticleEffectRow
{
	Label label;
	/**
	 * Created only when renderAllEmmiters is false and left null otherwise;
	 * ParticleEffectSelectListener checks the same flag before touching it.
	 */
	SelectBox<String>	emitterBox;

	public ParticleEffectRow(Table table, Skin skin, DefinitionParticle particle)
	{
		label = new Label("ParticleEffect", skin);

		Array<String> names;
		names = new Array<String>();
		// A literal "null" entry lets the box express "no effect"; getEmitterNames treats that
		// string the same as a real null.
		names.add("null");

		for (Iterator< String> iterator = ParticleManager.getEffects().keys().iterator() ; iterator.hasNext();)
		{
			String path = iterator.next();
			// Only the last path segment is shown, e.g. a key effects/smoke.p shows as smoke.p, so
			// two keys with the same file name show alike.
			names.add(new FileHandle(path).name());
		}

		SelectBox box = new SelectBox(skin);
		box.setItems(names);
		box.setSelected(getEffectName());

		box.addListener(new ParticleEffectSelectListener(this, box, particle));
		table.add(label).align(Align.left);
		table.add(new Label("", skin));
		table.add(box).fillX().align(Align.left);
		table.row().fillX();

		// a single emitter can only be picked when not all emitters are rendered
		if (particle.renderAllEmmiters == false)
		{
			emitterBox = new SelectBox(skin);
			emitterBox.setItems(getEmitterNames());

			table.add("Emmiter").align(Align.left);
			table.add(new Label("", skin));
			table.add(emitterBox).fillX().align(Align.left);
			table.row().fillX();

			emitterBox.setSelected(getSelectedEmitter());

			emitterBox.addListener(new ParticleEmitterSelectListener(this));
		}

	}

	/**
	 * Returns just "null" when no effect or the "null" entry is chosen. Otherwise it appends each
	 * emitter of the effect, looked up by the lower-cased effect name, in lower case.
	 */
	final Array<String> getEmitterNames()
	{
		Array<String> names;
		names = new Array<String>();
		names.add("null");

		if (getEffectName() == null || getEffectName().equalsIgnoreCase("null"))
			return names;

		for (ParticleEmitter path : ParticleManager.getEmitters2(getEffectName().toLowerCase()))
		{
			names.add(path.getName().toLowerCase());
		}
		return names;
	}

	protected void setSelectedEmitter(String selectedEmmiter)
	{
	}

	/**
	 * Returns null in this class, so getEmitterNames then yields only the "null" entry.
	 */
	protected String getEffectName()
	{
		return null;
	}

	protected void setEffectName(String effectName)
	{
	}

	protected String getSelectedEmitter()
	{
		return null;
	}
}
