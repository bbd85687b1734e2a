/*
 * Checkbox option bound to the wind modifier's tweenInOut flag: onToggle stores the new state on
 * the modifier and readValue returns it from there, so the modifier holds the value between UI
 * rebuilds.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class WindModifierTweenInOutField extends CheckBoxOption {
	final GeneratorAction_WindModifier modifier;

	WindModifierTweenInOutField(GeneratorAction_WindModifier modifier, Table table, Skin skin, String pro) {
		this.modifier = modifier;
		// The modifier is stored before the super call, so an overridden readValue reached during
		// superclass construction already finds it.
		super(table, skin, pro);
	}

	@Override
	public final void onToggle(boolean checked) {
		super.onToggle(checked);
		this.modifier.tweenInOut = checked;
	}

	@Override
	public final boolean readValue() {
		return this.modifier.tweenInOut;
	}
}
