/*
 * Adds a Parent row to an editor table with a select box of candidate parents. The candidates are
 * every ActorGroup among the root's descendants except the edited actor and groups loaded from
 * prefabs, with a null entry last for no parent. The current parent is preselected by UUID, and a
 * ParentChangeListener attached at the end applies each later choice.
 */
package app.editor;

import app.actors.ActorGroup;
import app.actors.EditorActor;
import app.editor.io.ExplosionSaveable;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class ParentSelector extends Actor
{

	public SelectBox < ActorGroup >	parentBox;

	public ParentSelector ( final EditorActor actor, final SimulationStage scene, final Table table, final Skin skin )
	{
		this.parentBox = new SelectBox < ActorGroup > ( skin );
		
		final Array < ActorGroup >	array = new Array < ActorGroup > ( );
		
		for ( final EditorActor a : scene.getRootGroup ( ).getDescendants ( ))
			if (( a instanceof ActorGroup ) && ( a != actor ))
				if ( !a.saveData.loadedFromPrefab )
					array.add ( ( ActorGroup ) a );		
		
		// entry that stands for "no parent"
		final ExplosionSaveable	ss = new ExplosionSaveable ( );
		// The null UUID marks this entry, and ParentChangeListener branches on it.
		ss.setUUID ( null );
		ss.name = "null";
		
		final NullParentItem el = new NullParentItem ( this, ss );
		array.add ( el );
		
		this.parentBox.setItems ( array );
		
		// UUIDs are compared ignoring case; if nothing matches, no setSelected call is made and
		// the box keeps whatever setItems selected.
		if ( actor.saveData.mComponentMain.actorParentUUID == null )
		{
			this.parentBox.setSelected ( el );			
		}
		else
			for ( final ActorGroup a : array )
				if ( actor.saveData.mComponentMain.actorParentUUID.equalsIgnoreCase ( a.saveData.actorUUID ))
					this.parentBox.setSelected ( a );
					
		table.row ( );
		table.add ( new Label ( "Parent", skin )).width ( 30f ).align ( Align.left );
		table.add ( this.parentBox ).width ( 130f ).colspan ( 2 ).align ( Align.left );;
		table.row ( );
		
		// The listener is attached after the preselection, so setting the initial choice cannot
		// trigger a reparent.
		this.parentBox.addListener ( new ParentChangeListener ( this, actor ));
	}
}
