/*
 * A slider row that reads and writes the tween duration held by the owning panel, passing 0.01,
 * 3.0 and 0.01 to the base slider.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class DurationEditor extends SliderField
{
	final TweenEditorPanel panel;

	DurationEditor(final TweenEditorPanel panel, final Table parent, final Skin skin, final String name)
	{
		// Assigned before super so the panel is available while the base constructor runs.
		this.panel = panel;
		super(parent, skin, name, 0.01f, 3.0f, 0.01f);
	}

	@Override
	public final float getValue()
	{
		return this.panel.tween.duration;
	}

	@Override
	public final void setValue(final float value)
	{
		super.setValue(value);
		this.panel.tween.duration = value;
	}
}
