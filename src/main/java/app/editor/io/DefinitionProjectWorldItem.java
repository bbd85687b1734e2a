/*
 * A named world entry of a project: a material reference that starts at the default material, plus
 * a list of levels, with toString giving the world name.
 */
package app.editor.io;

import app.properties.PropertyHolder;

import java.util.ArrayList;

public class DefinitionProjectWorldItem extends PropertyHolder {

	public String                    worldName = "world0";
	public DefinitionMaterialInstance material = new DefinitionMaterialInstance();

	/**
	 * Neither constructor creates the list, so it stays null until it is assigned.
	 */
	public ArrayList<DefinitionProjectLevel> levels;

	public DefinitionProjectWorldItem() {}

	public DefinitionProjectWorldItem(String name) {
		worldName = name;
		material  = new DefinitionMaterialInstance();
	}

	@Override public String toString() {return worldName;}
}
