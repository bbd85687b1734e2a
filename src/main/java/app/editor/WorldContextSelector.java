/*
 * Adds a World Context row to a table with a select box of the current project's worlds, followed
 * by a null entry. The initial choice comes from getSelectedWorld, falling back to the null entry,
 * and every later change reaches onWorldSelected through WorldSelectListener2. Both methods are
 * public and non-final, so a subclass can supply them.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.DefinitionProjectWorldItem;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class WorldContextSelector
{
	Label		label;
	
	public WorldContextSelector ( final Table table, final Skin skin )
	{
		this.label = new Label ( "World Context", skin );
		
		final Array < DefinitionProjectWorldItem > 	array = new Array < DefinitionProjectWorldItem > ( );

		for ( DefinitionProjectWorldItem w : ProjectManager.getCurrentProject ( ).mWorlds )
			array.add ( w );

		// The null entry is a real DefinitionProjectWorldItem whose UUID is the string null, not a
		// null reference.
		DefinitionProjectWorldItem null_world = new DefinitionProjectWorldItem ( "null" );
		null_world.setUUID ( "null" );
		
		array.add ( null_world );
		
		final SelectBox < DefinitionProjectWorldItem > 	worldList = new SelectBox < DefinitionProjectWorldItem > ( skin );
		worldList.setItems ( array );

		// getSelectedWorld runs during construction, so an override executes before any subclass
		// fields are initialized.
		if ( getSelectedWorld ( ) != null )
			worldList.setSelected ( getSelectedWorld ( ));
		else
			worldList.setSelected ( null_world );
		
		// The listener is attached after the initial setSelected, so the starting choice does not
		// call onWorldSelected.
		worldList.addListener ( new WorldSelectListener2 ( this, worldList ));

		table.add ( label ).align ( Align.left );
		// An empty label fills the middle column, so the box lines up with other three-column rows
		// in the same table.
		table.add ( new Label ( "", skin ));
		table.add ( worldList ).width ( 150f ).align ( Align.left );
		table.row ( ).fillX ( );
	}


	public DefinitionProjectWorldItem getSelectedWorld ( )
	{
		return null;
	}


	public void onWorldSelected ( DefinitionProjectWorldItem currentWorld )
	{
	}
}
