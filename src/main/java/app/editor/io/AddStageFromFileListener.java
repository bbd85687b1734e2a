/*
 * Opens a scene-file picker when its button changes, so a picked file can become a new stage entry
 * in the scenario. The callback reads scenario and fileChooser back through this listener, so both
 * must be set before a file is picked.
 */
package app.editor.io;

import app.editor.ClippedFileType;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class AddStageFromFileListener extends ChangeListener
{
	final DefinitionScenario	scenario;
	final Skin					skin;
	AssetSelectorDialog				fileChooser;

	AddStageFromFileListener( DefinitionScenario scen, Skin skin )
	{
		scenario = scen;
		this.skin = skin;
	}

	@Override
	public void changed( ChangeEvent e, Actor a )
	{
		final SceneFileChooserCallback callback = new SceneFileChooserCallback( this );
		fileChooser = new AssetSelectorDialog( skin, callback , ClippedFileType.scenes );
		fileChooser.show( StageEditor.instance );
	}
}
