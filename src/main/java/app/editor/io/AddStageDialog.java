package app.editor.io;

import app.editor.TextInputDialog;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Text dialog that appends a stage entry to its owner's scenario on confirm.
 */
final class AddStageDialog extends TextInputDialog
{
	final AddStageListener owner;

	AddStageDialog( AddStageListener owner, String pane_title, Skin skin, String content )
	{
		super( pane_title, skin, content );
		this.owner = owner;
	}

	@Override
	public void onConfirm(  )
	{
		super.onConfirm( );
		// The entry is built with the no-argument constructor and named by the typed text.
		final DefinitionScenarioStageOptions stage = new DefinitionScenarioStageOptions( );
		stage.stageFilename = textField.getText( );
		owner.scenario.stagesInScenario.add( stage );
	}
}
