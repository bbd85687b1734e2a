/*
 * Prefab row that edits a component's prefabSource. getPrefab and getExplosion read the scene file
 * name and actor name from it, while setPrefab and setExplosion write them back after the base
 * row's handling.
 */
package game.components;

import app.editor.PrefabExplosionRow;
import app.editor.io.Savefile;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class PrefabSourceOptions extends PrefabExplosionRow
{
	final ComponentImportPrefabComponents components;

	PrefabSourceOptions(ComponentImportPrefabComponents components, Table uiTable, Skin uiSkin)
	{
		this.components = components;
		super(uiTable, uiSkin);
	}

	@Override
	public final String getPrefab()
	{
		return components.prefabSource.prefabSceneFileName;
	}

	@Override
	public final void setExplosion(String prefabActorName)
	{
		super.setExplosion(prefabActorName);
		components.prefabSource.prefabActorName = prefabActorName;
	}

	@Override
	public final void setPrefab(String prefabSceneFileName, Savefile scenarioProvider)
	{
		// Only a new prefab scene marks the component dirty; changing the actor name alone does
		// not.
		super.setPrefab(prefabSceneFileName, scenarioProvider);
		components.prefabSource.prefabSceneFileName = prefabSceneFileName;
		components.setComponentIsDirty();
	}

	@Override
	public final String getExplosion()
	{
		return components.prefabSource.prefabActorName;
	}
}
