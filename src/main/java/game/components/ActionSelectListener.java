/*
 * Reacts to a change in the select box by creating a fresh instance of the selected class through
 * the app loader. It stores that instance as the input action's actionToLaunch, which
 * ActionTouchListener later restarts and queues on touch.
 */
package game.components;

import app.actors.actions.Action2;
import app.core.ClippedApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ActionSelectListener extends ChangeListener
{
	final ComponentInputAction action;
	final SelectBox selectBox;

	ActionSelectListener(ComponentInputAction action, SelectBox selectBox)
	{
		this.action = action;
		this.selectBox = selectBox;
		super();
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		//creates a new instance of the selected action class
		if (selectBox.getSelected() != null)
			action.actionToLaunch = (Action2) ClippedApp.instance.loader.newInstance((Class) selectBox.getSelected());
	}
}
