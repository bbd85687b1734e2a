/*
 * A change listener on a CollapsibleWindow's title table that flips the window between collapsed
 * and expanded each time the title reports a change.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class CollapseToggleListener extends ChangeListener {
	final CollapsibleWindow collapsibleWindow;
	CollapseToggleListener(CollapsibleWindow collapsibleWindow) {
		this.collapsibleWindow = collapsibleWindow;
	}
	@Override
	public void changed(ChangeListener.ChangeEvent event, Actor actor) {
		collapsibleWindow.setCollapsed(!collapsibleWindow.collapsed);
	}
}
