/*
 * Slider bound to the owner's start contact limit: getValue shows the stored
 * executeOnStartContactCount, and setValue updates the widget and then stores the value cast to
 * int, which truncates toward zero, so 2.7 becomes 2. allowedToBeginContact reads a negative
 * stored limit as no limit.
 */
package axl.actors.generators.actionsPhysics;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class MaxStartContactsSlider extends SliderField
{
	final BasePhysicsContactAction owner;

	MaxStartContactsSlider(final BasePhysicsContactAction owner, Table tabel, Skin skin, String type)
	{
		this.owner = owner;
		super(tabel, skin, type, -1, 20F, 1);
	}

	@Override
	public final float getValue()
	{
		return this.owner.mLocalActionSettings.executeOnStartContactCount;
	}

	@Override
	public final void setValue(float value)
	{
		super.setValue(value);
		this.owner.mLocalActionSettings.executeOnStartContactCount = ((int) value);
	}
}
