/*
 * Placeholder first entry of the add-component list; only its toString text is used, as the label
 * at index 0.
 */
package app.editor;

import game.components.ComponentCut;

final class AddComponentItem extends ComponentCut
{
	final ActorPropertiesWindow window;
	
	AddComponentItem(ActorPropertiesWindow window)
	{
		this.window = window;
	}
	
	@Override
	public final String toString()
	{
		return "+ Add Component";
	}
}
