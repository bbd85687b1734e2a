/*
 * Per-component UI state kept in ActorPropertiesWindow.propertyCache; the constructor's enabled
 * argument sets expanded.
 */
package app.editor;

public final class ComponentState
{
	final ActorPropertiesWindow window;
	
	boolean expanded;	
	public ComponentState(ActorPropertiesWindow window, boolean enabled)
	{
		this.window = window;
		this.expanded = enabled;
	}
}
