/*
 * Select row for a generator's initial_state, built by ComponentGenerator with GeneratorState
 * values; a change affects only initial_state, and current_state picks it up on the next
 * successful load.
 */
package game.components;

import axl.actors.generators.actionsPhysics.GeneratorState;
import app.editor.GenericSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class InitialStateEditor extends GenericSelectRow {
	final ComponentGenerator component;

	InitialStateEditor(final ComponentGenerator component, final Table table,
			final Skin skin, final Class cls, final String title) {
		this.component = component;
		super(table, skin, cls, title);
	}

	@Override
	public final Object getDefaultValue() {
		return component.initial_state;
	}

	@Override
	public final void onSelected(final Object item) {
		// The cast requires the row to list GeneratorState values.
		final GeneratorState newState = (GeneratorState) item;
		super.onSelected(newState);

		component.initial_state = newState;
	}
}
