/*
 * On a button change, opens an AssetSelectorDialog for sound effect files on the editor stage. A
 * SoundFileChooserCallback reads this listener's owner, definition and picker fields to apply the
 * chosen file.
 */
package app.editor;

import app.editor.io.AssetSelectorDialog;
import app.editor.io.SoundEntity;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SoundFileButtonListener extends ChangeListener
{
	final SoundMaterialEditor	owner;
	final SoundEntity			definition;
	final Skin					skin;
	/**
	 * Held in a field so the callback can hide this dialog after a pick; each press makes a new
	 * one.
	 */
	AssetSelectorDialog			picker;

	SoundFileButtonListener(SoundMaterialEditor soundMaterialEditor, SoundEntity definition,
			Skin skin)
	{
		super();
		owner = soundMaterialEditor;
		this.definition = definition;
		this.skin = skin;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{

		SoundFileChooserCallback callback = new SoundFileChooserCallback(this);

		picker = new AssetSelectorDialog(skin, callback, ClippedFileType.sfx);
		picker.show(StageEditor.instance);
	}
}
