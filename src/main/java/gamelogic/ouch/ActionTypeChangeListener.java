/*
 * Replaces the button component's touch action whenever the editor select box changes. It builds a
 * fresh instance of the chosen action class through the app loader. An empty selection keeps the
 * current action.
 */
package gamelogic.ouch;

import app.actors.actions.Action2;
import app.core.ClippedApp;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ActionTypeChangeListener extends ChangeListener {
	final ButtonBlinkComponent component;
	final SelectBox selectBox;

	ActionTypeChangeListener(ButtonBlinkComponent paramButtonBlinkComponent, SelectBox paramSelectBox) {
		this.component = paramButtonBlinkComponent;
		this.selectBox = paramSelectBox;
	}

	@Override
	public final void changed(ChangeListener.ChangeEvent paramChangeEvent, Actor paramActor) {
		if (this.selectBox.getSelected() != null)
			this.component.selectedAction = ((Action2) ClippedApp.instance.loader.newInstance((Class) this.selectBox.getSelected()));
	}
}
