/*
 * Moves an actor's component one place in its component list when a component row's button fires,
 * then repopulates the properties panel so the rows show the new order.
 */
package app.editor;

import app.actors.EditorActor;
import axl.stages.StageEditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class MoveComponentListener extends ChangeListener
{
	final ComponentRow row;
	final EditorActor actor;
	final Skin skin;

	MoveComponentListener(final ComponentRow row, final EditorActor actor, final Skin skin)
	{
		this.row = row;
		this.actor = actor;
		this.skin = skin;
	}

	@Override
	public final void changed(final ChangeListener.ChangeEvent event, final Actor changedActor)
	{
		// indexOf compares with equals, so among equal components the first one is the one moved.
		int currentIndex = this.actor.saveData.mComponents.indexOf(this.row.component);

		// with shift held the component moves down, otherwise up
		if (Gdx.input.isKeyPressed(Keys.SHIFT_LEFT))
		{
			// At the last index there is nothing below; e.g. with 3 components and index 2, 3 < 3
			// fails and nothing moves.
			if (currentIndex + 1 < this.actor.saveData.mComponents.size())
			{
				java.util.Collections.swap(this.actor.saveData.mComponents, currentIndex, currentIndex + 1);
			}
		}
		else
		{
			// At index 0 there is nothing above, so the list stays as it is.
			if (currentIndex > 0)
			{
				java.util.Collections.swap(this.actor.saveData.mComponents, currentIndex - 1, currentIndex);
			}
		}

		// The panel is repopulated even when nothing moved.
		StageEditor.instance.propertiesPanel.populate(this.actor, this.skin);
	}
}
