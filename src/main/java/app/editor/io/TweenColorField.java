/*
 * A color picker bound to a tween definition's target color. It reads the definition's Color
 * object directly, and each change copies the new components into that same object rather than
 * replacing it. The tween editor panel passed in is kept as well, assigned after construction.
 */
package app.editor.io;

import app.editor.ColorPicker;
import app.editor.TweenEditorPanel;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
final class TweenColorField extends ColorPicker
{
	final DefinitionTween definition;
	final TweenEditorPanel colorTarget;

	//-----------------------------------------------------------------------------
	TweenColorField(final DefinitionTween _definition
		,final Table _dest
		,final Skin _skin
		,final TweenEditorPanel _colorTarget)
	{
		// Set before super(...) so a getColor call during superclass construction reads the
		// definition rather than null.
		this.definition=_definition;
		super(_dest,_skin);

		this.colorTarget=_colorTarget;
	}

	//-----------------------------------------------------------------------------
	@Override
	public final Color getColor()
	{
		return this.definition.targetColor;
	}

	//-----------------------------------------------------------------------------
	@Override
	public final void onColorChanged(final Color newColor)
	{
		super.onColorChanged(newColor);

		// Color.set copies r, g, b and a into the existing object, so every holder of targetColor
		// sees the change; assigning a new Color would not reach them.
		this.definition.targetColor.set(newColor);
	}
}
