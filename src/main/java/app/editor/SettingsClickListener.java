/*
 * Change listener for the stage map's Settings button that opens a scene settings dialog on the
 * editor stage.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class SettingsClickListener extends ChangeListener {
	final StageMapWindow window;
	final Skin skin;

	SettingsClickListener(StageMapWindow window, Skin skin) {
		this.window = window;
		this.skin = skin;
	}

	/**
	 * Each change event builds a fresh SceneSettingsDialog from the stored skin rather than
	 * reusing one.
	 */
	@Override
	public final void changed(ChangeListener.ChangeEvent event, Actor actor) {
		(new SceneSettingsDialog(this.skin)).show(StageEditor.instance);
	}
}
