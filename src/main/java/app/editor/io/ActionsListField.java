/*
 * A labeled button row that also keeps the action-list definition it belongs to. The label, button
 * text and change listener pass straight to the parent row, which builds them into the destination
 * table.
 */
package app.editor.io;

import app.editor.LabeledButtonRow;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

//----------------------------------------------------------------------------
final class ActionsListField extends LabeledButtonRow
{
	/**
	 * Definition whose action list this row's button is tied to.
	 */
	final DefinitionActionsList list;

	//----------------------------------------------------------------------------
	ActionsListField(final DefinitionActionsList _list,final Table _dest,final Skin _skin
		,final String _labelString,final String _buttonLabel,final ChangeListener _changeListener)
	{
		super(_dest,_skin
			,_labelString
			,_buttonLabel
			,_changeListener);

		this.list=_list;
	}
}
