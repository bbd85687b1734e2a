/*
 * Builds two rows for choosing an explosion from a prefab. A "file" box lists the current
 * project's prefab keys. An "actor" box lists the distinct explosion names of the prefab from
 * getPrefab, plus "null". Prefab picks go through PrefabSelectListener; explosion picks go through
 * ExplosionSelectListener to setExplosion.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.ExplosionSaveable;
import app.editor.io.Savefile;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

public class PrefabExplosionRow	extends Actor
{

	/**
	 * Public so the select listeners can read the current choices directly.
	 */
	public SelectBox<String>	prefabBox;
	public SelectBox<String>	explosionBox;

	public PrefabExplosionRow(Table table, Skin widgetFactory)
	{
		prefabBox = new SelectBox(widgetFactory);
		prefabBox.setItems(ProjectManager.currentProject.prefabs.keys().toArray());

		// With no prefabs the constructor returns before adding anything to the table, leaving
		// explosionBox null and no listener on it.
		if (prefabBox.getItems().size == 0)
			return;

		prefabBox.setSelected(getPrefab());
		prefabBox.addListener(new PrefabSelectListener(this));

		explosionBox = new SelectBox(widgetFactory);

		Array<ExplosionSaveable> mExplosions = new Array<ExplosionSaveable>();
		// A prefab key with no stored prefab yields no explosions, so the box holds only "null".
		if (ProjectManager.currentProject.prefabs.get(getPrefab()) != null)
		{
			for (ExplosionSaveable explosion : ProjectManager.currentProject.prefabs.get(getPrefab()).mExplosions)
				mExplosions.add(explosion);
		}

		// distinct explosion names of the selected prefab
		Array<String> mActors = new Array<String>();

		for (ExplosionSaveable actor : mExplosions)
		{
			// contains with false compares by equals, so names repeat only once: explosions named
			// blast, blast, smoke give blast, smoke, null.
			if (!mActors.contains(actor.name, false))
				mActors.add(actor.name);
		}
		mActors.add("null");

		if (mActors.size == 0)
			return;

		explosionBox.setItems(mActors);
		explosionBox.setSelected(getExplosion());

		table.add(new Label("file", widgetFactory)).align(Align.left);
		table.add(new Label("", widgetFactory));
		table.add(prefabBox).fillX().align(Align.left);
		table.row().fillX();

		table.add(new Label("actor", widgetFactory)).align(Align.left);
		table.add(new Label("", widgetFactory));
		table.add(explosionBox).fillX().align(Align.left);
		table.row().fillX();

		explosionBox.addListener(new ExplosionSelectListener(this));

	}

	public String getPrefab() {
		return null;
	}

	public void setExplosion(String actor) {
	}

	public void setPrefab(String selected, Savefile prefab) {
	}

	public String getExplosion() {
		return null;
	}
}
