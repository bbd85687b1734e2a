/*
 * Text dialog that writes its confirmed text as the levelID of the level selected in the
 * listener's list.
 */
package app.editor;

import app.editor.io.DefinitionProjectLevel;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import geometry.utils.GeometryUtils2;

final class RenameLevelDialog extends TextInputDialog
{
	final  RenameLevelListener source;

	RenameLevelDialog(RenameLevelListener source, String title, Skin skin, String textString)
	{
		super(title, skin, textString);
		this.source = source;
	}


	@Override
	public void onConfirm()
	{
		super.onConfirm();
		DefinitionProjectLevel selected = (DefinitionProjectLevel) source.levelList.getSelected();
		selected.levelID = textField.getText();
				
		// Resetting the items makes the list show the new name; the world is then marked dirty.
		source.levelList.setItems(GeometryUtils2.toGdxArray(source.item.levels));
		WorldManagerDialog.markDirty();
	}
}
