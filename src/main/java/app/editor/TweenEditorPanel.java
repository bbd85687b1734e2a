/*
 * Builds the editing panel for one tween: a duration slider, a target slider and an equation
 * select box preselected to the tween's current equation. The duration row reads and writes the
 * tween through this panel's tween field, so that field must stay set for the panel's lifetime.
 */
package app.editor;

import aurelienribon.tweenengine.TweenEquation;
import app.actors.EditorActor;
import app.editor.io.BasicTween;
import axl.tweens.TweenTypes;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public final class TweenEditorPanel extends EditorTable
{
	final BasicTween tween;
	EditorActor actor;

	public TweenEditorPanel(final Skin skin, final BasicTween tween, final EditorActor finalActor)
	{
		super(skin);
		this.tween = tween;

		this.actor = finalActor;

		new DurationEditor(this, this, skin, "Duration");
		new TargetSlider(this, this, skin, "Target");

		final SelectBox equation = new SelectBox(skin);
		equation.setItems(TweenTypes.getTypes());

		int i = 0;
		// Matches by case-insensitive toString name; if several match, the last wins, and if none
		// match the box keeps its default selection.
		for (final TweenEquation eq : (Array<TweenEquation>) equation.getItems())
		{
			if (eq.toString().equalsIgnoreCase(tween.mEquation.toString()))
			{
				equation.setSelectedIndex(i);

			}
			i++;
		}

		// Added after the initial selection, so that selection does not reach this listener.
		equation.addListener(new EquationSelectListener(this, equation));

		this.add(new Label("Equation", skin)).align(Align.left);
		// An empty label fills the middle column so the box lines up with the third column.
		this.add(new Label("", skin));
		this.add(equation).maxWidth(150.0f).align(Align.left);

		this.row();
	}
}
