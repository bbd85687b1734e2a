/*
 * Selection row for the actor's tag. The current value comes from the tag string in the save data,
 * and the chosen item's toString replaces that string after the superclass handler runs.
 */
package app.actors;

import app.editor.EnumSelectRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TagProperty extends EnumSelectRow {
	private final EditorActor actor;
	TagProperty(final EditorActor actor, final Table table, final Skin skin, final Class clazz, final String name) {
		this.actor = actor;
		super(table, skin, clazz, name);
	}

	@Override
	public final Object getDefaultValue() {
		return actor.saveData.actorTAG;
	}

	@Override
	public final void onEnumSelected(final Object item) {
		super.onEnumSelected(item);
		actor.saveData.actorTAG = item.toString();
	}
}
