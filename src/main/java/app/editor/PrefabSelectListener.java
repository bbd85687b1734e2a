/*
 * On a new prefab choice, resets the row's explosion to "null" and hands the row both the prefab
 * key and the project prefab stored under it.
 */
package app.editor;

import app.core.ProjectManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class PrefabSelectListener extends ChangeListener
{
	final PrefabExplosionRow	row;

	PrefabSelectListener(PrefabExplosionRow prefabExplosionRow)
	{
		this.row = prefabExplosionRow;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		// The reset comes first because the old explosion name need not exist in the newly picked
		// prefab.
		row.setExplosion("null");
		row.setPrefab(row.prefabBox.getSelected(), ProjectManager.currentProject.prefabs.get(row.prefabBox.getSelected()));
	}
}
