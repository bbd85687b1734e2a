/*
 * Reacts to a change in a generator select box for a tween definition. Choosing the first entry
 * clears the tween's generator dependency, both the object link and its stored UUID. Any other
 * entry leaves the definition unchanged and only shows a system message in the editor.
 */
package app.editor.io;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

////----------------------------------------------------------------------------
final class TweenGeneratorChangeListener extends ChangeListener
{
	final DefinitionTween definition;
	final SelectBox generatorBox;

	//----------------------------------------------------------------------------
	TweenGeneratorChangeListener(final DefinitionTween _definition,final SelectBox _selectBox)
	{
		super();
		definition = _definition;
		generatorBox = _selectBox;
	}

	//----------------------------------------------------------------------------
	@Override
	public final void changed(final ChangeEvent _event,final Actor _actor)
	{
		// Index 0 is treated as the "no generator" choice.
		if (generatorBox.getSelectedIndex() == 0)
		{
			// Both are cleared together so the object link and its saved UUID cannot disagree.
			this.definition.setIsDependentOnGenerator(null);
			this.definition.mDependentOnGeneratorUUID=null;
		}
		else
		{
			StageEditor.instance.showSystemMessage("error 100 jak sto");
		}
	}
}
