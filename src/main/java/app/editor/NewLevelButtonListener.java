/*
 * Starts adding a level to a world: a button change opens an AssetSelectorDialog for scene files
 * on the panel's stage. A NewLevelFileCallback then reads this listener's worldItem, levelList and
 * filePicker fields when a file is chosen.
 */
package app.editor;

import app.editor.io.AssetSelectorDialog;
import app.editor.io.DefinitionProjectWorldItem;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class NewLevelButtonListener extends ChangeListener
{
	final WorldItemPanel					panel;
	final DefinitionProjectWorldItem			worldItem;
	final List					levelList;
	final Skin					skin;
	/**
	 * Held in a field rather than a local so the callback can hide this same dialog after a pick;
	 * each press replaces it with a new dialog.
	 */
	AssetSelectorDialog			filePicker;

	NewLevelButtonListener(WorldItemPanel worlditempanel, DefinitionProjectWorldItem item, final List levelList, Skin skin)
	{
		super();
		panel = worlditempanel;
		worldItem = item;
		this.levelList = levelList;
		this.skin = skin;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		NewLevelFileCallback callback = new NewLevelFileCallback(this);
		filePicker = new AssetSelectorDialog(skin, callback, ClippedFileType.scenes);
		filePicker.show(panel.getStage());

	}
}
