/*
 * Removes the stage selected in the scenario's list and rebuilds the list from the remaining
 * stages.
 */
package app.editor.io;

import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class RemoveStageListener extends ChangeListener
{
	final DefinitionScenario scenario;

	RemoveStageListener( DefinitionScenario scen )
	{
		scenario = scen;
	}

	@Override
	public void changed( ChangeEvent e, Actor a )
	{
		int selected = scenario.stageList.getSelectedIndex( );
		// The list reports -1 when nothing is selected, and removing at that index would throw, so
		// the change is ignored.
		if( selected < 0 )
			return;
		scenario.stagesInScenario.remove( selected );
		scenario.stageList.setItems( GeometryUtils2.toGdxArray( scenario.stagesInScenario ) );
	}
}
