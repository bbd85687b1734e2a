/*
 * Check box row for the visibility flag in save data. readValue supplies the box state, and each
 * toggle overwrites the flag without changing the actor's live visible field.
 */
package app.actors;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * Bound to saveData.set.v, the same flag that attachToStage passes to setVisible.
 */
final class VisibleProperty extends CheckBoxOption {
	private final EditorActor actor;
	VisibleProperty(final EditorActor actor, final Table table, final Skin skin, final String name) {
		this.actor = actor;
		super(table, skin, name);
	}

	@Override
	public final void onToggle(final boolean value) {
		actor.saveData.set.v = value;
	}

	@Override
	public final boolean readValue() {
		return actor.saveData.set.v;
	}
}
