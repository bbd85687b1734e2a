/*
 * Text row that displays the UUID from the actor's save data; edits reach only the superclass
 * handler and are not stored anywhere on the actor.
 */
package app.actors;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class UuidProperty extends TextFieldRow {
	private final EditorActor actor;
	UuidProperty(final EditorActor actor, final String label, final Table table, final Skin skin) {
		this.actor = actor;
		super(label, table, skin);
	}

	@Override
	protected final String getInitialText() {
		return actor.saveData.getUUID();
	}

	@Override
	protected final void onTextChanged(final String text) {
		super.onTextChanged(text);
	}
}
