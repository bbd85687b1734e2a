/*
 * Copies the edited scene's current camera position and zoom into the scene settings when its
 * button changes, so the view on screen becomes the stored camera default.
 */
package app.editor.io;

import axl.stages.StageEditor;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CaptureCameraListener extends ChangeListener
{
	final DefinitionSceneSettings settings;

	CaptureCameraListener( DefinitionSceneSettings settings )
	{
		this.settings = settings;
	}

	@Override
	public void changed( ChangeEvent e, Actor a )
	{
		// The cast requires the scene camera to be orthographic; any other camera type throws
		// ClassCastException here.
		final OrthographicCamera capture = ( OrthographicCamera ) StageEditor.instance.getScene( ).getCamera( );
		settings.cameraX = capture.position.x;
		settings.cameraY = capture.position.y;
		settings.zoomDefault = capture.zoom;
	}
}
