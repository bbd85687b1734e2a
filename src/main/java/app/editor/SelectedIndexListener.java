/*
 * Copies the selected index of the panel's prefab select box into the static
 * BrushPanel.prefabIndex on every change, so all BrushPanel instances see the same value.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class SelectedIndexListener extends ChangeListener
{
	final BrushPanel panel;
	
	SelectedIndexListener(BrushPanel panel)
	{
		this.panel = panel;
	}
	
	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{		
		BrushPanel.prefabIndex = panel.prefabSelect.getSelectedIndex();
	}
}
