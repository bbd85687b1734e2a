package app.editor.io;

/**
 * Where a prefab comes from: the prefab scene and the name of the actor in it.
 */
public class DefinitionPrefabSource {

	public String prefabSceneFileName;
	public String prefabActorName;

	public DefinitionPrefabSource() {}
}
