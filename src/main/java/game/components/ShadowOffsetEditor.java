/*
 * Dual slider bound to a destructible component's shadow offset: the first value maps to
 * shadowOffsetX and the second to shadowOffsetY. Both share the range -15 to 15 with step 0.1, and
 * each setter runs the base handling before writing to the component.
 */
package game.components;

import app.editor.DualSliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ShadowOffsetEditor extends DualSliderField {
	final ComponentDestructible destructible;

	ShadowOffsetEditor(final ComponentDestructible destructible, final Table table,
			final Skin skin, final String title1, final String title2, final String title3) {
		this.destructible = destructible;
		super(table, skin, title1, title2, title3, -15, 15, 0.1f);
	}

	@Override
	public final float getFirstValue() {
		return destructible.shadowOffsetX;
	}

	@Override
	public final void setFirstValue(final float value) {
		super.setFirstValue(value);
		destructible.shadowOffsetX = value;
	}

	@Override
	public final float getSecondValue() {
		return destructible.shadowOffsetY;
	}

	@Override
	public final void setSecondValue(final float value) {
		super.setSecondValue(value);
		destructible.shadowOffsetY = value;
	}
}
