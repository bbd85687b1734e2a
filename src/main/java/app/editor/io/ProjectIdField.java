/*
 * Text row that displays the project's projectID, seeded by getInitialText and widened to a fixed
 * width of 400 after the base layout. Edits are never written back to the project.
 */
package app.editor.io;

import app.editor.TextFieldRow;

import com.badlogic.gdx.scenes.scene2d.ui.Cell;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class ProjectIdField extends TextFieldRow
{

	final DefinitionProject project;

	ProjectIdField(DefinitionProject project, String id, Table ref, Skin skin)
	{
		this.project = project;
		super(id, ref, skin);
	}

	@Override
	protected final String getInitialText()
	{
		return this.project.projectID;
	}


	@Override
	public final void fillCell(Cell cell)
	{
		super.fillCell(cell);
		cell.width(400);
	}

	@Override
	protected final void onTextChanged(String t)
	{
		super.onTextChanged(t);
		// the project id is read-only, so edits are reverted
		textField.setText(this.project.projectID);
	}
}
