package app.editor.io;

/**
 * A level of a world: its name and the scene file it loads.
 */
public class DefinitionProjectLevel extends _SharedDefinition {

	public String levelID;
	public DefinitionFileSourceBase fileSource;

	public DefinitionProjectLevel() {}

	public DefinitionProjectLevel(String levelID, String sceneFileName) {
		this.levelID = levelID;
		this.fileSource = new DefinitionFileSourceBase(sceneFileName);
	}

	@Override public String toString() {return levelID;}
}
