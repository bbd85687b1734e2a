/*
 * Click handler for the project structure window's UNREG button; it unloads the running stages in
 * CLEAR_ALL mode.
 */
package app.editor;

import app.core.GameApp;
import axl.scenarios.ScenarioLoadMode;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ClearAllClickListener extends ClickListener{
	final ProjectStructureDialog owner;
	ClearAllClickListener(final ProjectStructureDialog projectStructureDialog) {
		this.owner = projectStructureDialog;
	}
	@Override
	public void clicked(final InputEvent event, final float x, final float y) {
		super.clicked(event, x, y);

		// Acts on the global GameApp stages, not on the owning dialog.
		GameApp.instance.stages.unloadStages(ScenarioLoadMode.CLEAR_ALL);

	}
}
