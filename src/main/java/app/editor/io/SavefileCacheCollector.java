/*
 * Lets an object add its cache data for a save file into a container, returning an int.
 */
package app.editor.io;

//-----------------------------------------------------------------------------------------------------------
public interface SavefileCacheCollector
{
	public int onCollectCache(final Savefile _savefile,final SavefileCacheData _container);

}
