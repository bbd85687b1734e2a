/*
 * Text row that shows the name stored in the actor's save data and writes each edit back to it
 * after the superclass handler runs.
 */
package app.actors;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class NameProperty extends TextFieldRow {
	private final EditorActor actor;
	NameProperty(final EditorActor actor, final String label, final Table table, final Skin skin) {
		this.actor = actor;
		super(label, table, skin);
	}

	@Override
	protected final String getInitialText() {
		return actor.saveData.name;
	}

	@Override
	protected final void onTextChanged(final String text) {
		super.onTextChanged(text);
		actor.saveData.name = text;
	}
}
