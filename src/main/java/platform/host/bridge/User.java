/*
 * Declares a user's name and id, both read as strings.
 */
package platform.host.bridge;

public interface User
{
	String getName();

	String getId();
}
