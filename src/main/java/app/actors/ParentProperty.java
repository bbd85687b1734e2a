/*
 * Parent selector row for the property table. The selector receives the editor's selected actor
 * and the stage; the edited actor is kept in a field.
 */
package app.actors;

import app.editor.ParentSelector;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ParentProperty extends ParentSelector {

	private final EditorActor actor;

	ParentProperty(final EditorActor actor, final EditorActor selectedActor, final SimulationStage stage, final Table table, final Skin skin) {
		super(selectedActor, stage, table, skin);
		this.actor = actor;
	}

}
