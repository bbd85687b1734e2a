/*
 * Feeds the scene file picker. It lists the files in the project's scenes directory and, when one
 * is picked, adds a stage built from that file to the scenario.
 */
package app.editor.io;

import app.core.ProjectManager;
import app.editor.ClippedFileType;
import geometry.utils.GeometryUtils2;
import app.editor.FileChooserCallback;

import com.badlogic.gdx.files.FileHandle;

final class SceneFileChooserCallback implements FileChooserCallback
{
	final AddStageFromFileListener owner;

	SceneFileChooserCallback( AddStageFromFileListener owner )
	{
		this.owner = owner;
	}

	@Override
	public void onFileSelected( FileHandle file )
	{
		owner.scenario.stagesInScenario.add( new DefinitionScenarioStageOptions( file ) );
		owner.fileChooser.hide( );
		// After the dialog is hidden, the visible stage list is rebuilt from stagesInScenario so
		// the new entry appears.
		owner.scenario.stageList.setItems( GeometryUtils2.toGdxArray( owner.scenario.stagesInScenario ) );
	}

	@Override
	public FileHandle[] listFiles(  )
	{
		return ( ProjectManager.getTypeDirectory( ClippedFileType.scenes ).list( ) );
	}
}
