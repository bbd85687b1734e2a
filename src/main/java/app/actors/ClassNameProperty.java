/*
 * Text row in the actor property table that shows the actor's runtime class name; an edit reaches
 * only the superclass handler and changes nothing on the actor.
 */
package app.actors;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ClassNameProperty extends TextFieldRow {
	private final EditorActor actor;
	ClassNameProperty(final EditorActor actor, final String label, final Table table, final Skin skin) {
		this.actor = actor;
		super(label, table, skin);
	}

	@Override
	protected final String getInitialText() {

		return actor.getClass().getName();
	}

	@Override
	protected final void onTextChanged(final String text) {
		super.onTextChanged(text);
	}
}
