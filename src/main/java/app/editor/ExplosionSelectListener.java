/*
 * Pushes the explosion name picked in a PrefabExplosionRow's explosion box back into that row
 * through setExplosion each time the box fires a change event.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class ExplosionSelectListener extends ChangeListener
{
	final PrefabExplosionRow	row;

	ExplosionSelectListener(PrefabExplosionRow prefabExplosionRow)
	{
		this.row = prefabExplosionRow;
	}

	@Override
	public final void changed(ChangeEvent event, Actor actor)
	{
		row.setExplosion(row.explosionBox.getSelected());
	}
}
