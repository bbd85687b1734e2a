/*
 * Builds a modal dialog for a tween's settings. The first row holds an empty list in a scroll pane
 * and three header labels, including Source and Destination. The second row holds a
 * TweenEditorPanel for the tween and actor, an empty table, and, when a joint is given, the
 * joint's own UI built by onCreateUI.
 */
package app.editor;

import app.actors.EditorActor;
import app.editor.io.BasicTween;
import app.editor.io.DefinitionJoint;
import axl.stages.StageEditor;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window;
import com.badlogic.gdx.utils.Array;

public final class TweenManagerDialog extends Dialog {
	
	
	@Override
	public final Dialog show ( final Stage stage)
	{
		final Dialog	dialog = super.show ( stage);

		return dialog;
	}
	
	@SuppressWarnings ( "unchecked")
	public TweenManagerDialog ( Skin skin, BasicTween tween, EditorActor parentActor, DefinitionJoint join )
	{
		// The skin must define a dialog WindowStyle; skin.get throws if it is missing.
		super ( "Tween Manager - Morph A->B", skin.get ( "dialog", Window.WindowStyle.class ));
		
		final Array		pathArray = new Array ( );
		
		final List	list = new List ( skin );
		list.setItems ( pathArray );
		ScrollPane		scrollPane = new ScrollPane ( list, skin );
		add ( scrollPane ).minWidth ( 250f ).minHeight ( 200f );

		Label label = new Label ( "Tween properties", skin );
		add ( label ).center ( ).minWidth ( 300f );
		
		label = new Label ( "Source", skin );
		add ( label ).minWidth ( 220f );
		
		label = new Label ( "Destination", skin );
		add ( label ).minWidth ( 100f );
				
		row ( );			

		final TweenEditorPanel		p = new TweenEditorPanel ( skin, tween, parentActor );
		add ( p ).minHeight ( 150f ).maxHeight ( 150f ).top ( ).left ( );;
		
		Table table2 = new Table ( skin );
		add ( table2 ).minHeight ( 150f ).maxHeight ( 150f ).top ( ).left ( );;		
		
		Table table3 = new Table ( skin );
		// A null joint shows an error and leaves the third column out; table3 is still packed but
		// not added.
		if ( join != null )
		{
			join.onCreateUI ( table3, skin, false );
			add ( table3 ).minHeight ( 150f ).maxHeight ( 150f ).top ( ).left ( );
		}
		else
			StageEditor.instance.showError ( "Error with joint ( null ) , DialogTweenManager" );

		table2.pack ( );
		table3.pack ( );

		// key maps a key press to result with the given object, so Enter closes the dialog with
		// true and Escape with false.
		key ( Input.Keys.ENTER, true );
		key ( Input.Keys.ESCAPE, false );

		row ( );

		// Being modal, the dialog keeps input from reaching the stage beneath; pack sizes it to
		// the rows above.
		setModal ( true );		
		pack ( );
	}


	@Override
	protected final void result ( final Object object )
	{
		super.result ( object );

		if ( object instanceof Boolean )
		{
			( ( Boolean ) object ).booleanValue ( );
		}		
	}	
}
