/*
 * On each change event, sets its ComponentRow's expanded state to the opposite of row.expanded
 * through setExpanded.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ToggleListener extends ChangeListener
{
	final ComponentRow row;
	
	ToggleListener(ComponentRow row)
	{
		this.row = row;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor) 
	{		
		row.setExpanded(!row.expanded);
	}
}
