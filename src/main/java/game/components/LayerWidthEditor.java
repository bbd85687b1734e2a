/*
 * Slider row for a destructible component's layerWidth, passing 32, 2048 and 8 to the base slider
 * as its range and step.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class LayerWidthEditor extends SliderField {
	final ComponentDestructible destructible;

	LayerWidthEditor(final ComponentDestructible destructible, final Table table,
			final Skin skin, final String title) {
		this.destructible = destructible;
		super(table, skin, title, 32, 2048, 8);
	}

	@Override
	public final float getValue() {
		return destructible.layerWidth;
	}

	@Override
	public final void setValue(final float value) {
		super.setValue(value);
		destructible.layerWidth = value;
	}
}
