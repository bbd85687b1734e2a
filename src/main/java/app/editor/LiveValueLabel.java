/*
 * Label that asks its LiveValueRow for fresh text as the stage acts, so a row's shown value
 * follows changing data without being set by hand.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class LiveValueLabel extends Label
{

	float elapsed = 0;
	final LiveValueRow owner;

	LiveValueLabel(LiveValueRow liveValueRow, CharSequence currentInputText, Skin widgetFactory)
	{
		super(currentInputText, widgetFactory);
		owner = liveValueRow;
	}

	// refreshes the shown value every 0.1 seconds
	@Override
	public final void act(float delta)
	{
		super.act(delta);
		elapsed += delta;
		if (elapsed > 0.1f)
		{
			// The test is strict and the overshoot is dropped: with delta 0.04 the sums are 0.04,
			// 0.08, 0.12, so the text refreshes on the third frame and the extra 0.02 is lost.
			elapsed = 0f;
			setText(owner.getValueText());
		}
	}
}
