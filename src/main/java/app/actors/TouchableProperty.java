/*
 * Selection row for the Touchable setting kept in saveData.set.t. A change goes only into the save
 * data; the actor's live touchable field is set from that value by attachToStage.
 */
package app.actors;

import app.editor.GenericSelectRow;

import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class TouchableProperty extends GenericSelectRow {
	private final EditorActor actor;
	TouchableProperty(final EditorActor actor, final Table table, final Skin skin, final Class<?> ext, final String name) {
		this.actor = actor;
		super(table, skin, ext, name);
	}

	@Override
	public final Object getDefaultValue() {
		return actor.saveData.set.t;
	}

	@Override
	public final void onSelected(final Object object) {
		final Touchable touch = (Touchable) object;
		super.onSelected(touch);
		actor.saveData.set.t = touch;
	}
}
