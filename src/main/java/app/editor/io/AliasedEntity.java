/*
 * A UI component that also has a UUID, a settable alias and a refresh operation.
 */
package app.editor.io;

//-----------------------------------------------------------------------------------------------------------
public interface AliasedEntity extends UIComponent
{
	public String getUUID();

	public void refresh();

	public void setAlias(final String _alias);

	public String getAlias();
}
