/*
 * Opens a text dialog titled "Create World", with "name" as its content, whose confirm adds a
 * stage named by the typed text to this scenario. The dialog reaches the scenario through this
 * listener.
 */
package app.editor.io;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class AddStageListener extends ChangeListener
{
	final DefinitionScenario scenario;
	final Skin skin;

	AddStageListener( DefinitionScenario scen, Skin skin )
	{
		scenario = scen;
		this.skin = skin;
	}

	@Override
	public void changed( ChangeEvent e, Actor a )
	{
		final AddStageDialog select = new AddStageDialog( this, "Create World", skin, "name" );
		select.show( StageEditor.instance );
	}
}
