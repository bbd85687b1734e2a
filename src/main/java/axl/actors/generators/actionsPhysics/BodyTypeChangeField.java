/*
 * Editor checkbox row bound to the changer's mChangeBodyType flag: toggling stores the flag, and
 * isChecked reads it back from the changer, so the action object holds the state rather than the
 * widget.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.CheckBoxRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class BodyTypeChangeField extends CheckBoxRow {
	final PhysicsAction_BodyTypeChanger changer;

	BodyTypeChangeField(PhysicsAction_BodyTypeChanger changer, Table root, Skin skin, String pro) {
		this.changer = changer;
		// The changer is stored before the super call, so an overridden isChecked reached during
		// superclass construction already finds it.
		super(root, skin, pro);
	}

	@Override
	public final void onCheckedChanged(boolean isChecked) {
		super.onCheckedChanged(isChecked);
		this.changer.mChangeBodyType = isChecked;
	}

	@Override
	public final boolean isChecked() {
		return this.changer.mChangeBodyType;
	}
}
