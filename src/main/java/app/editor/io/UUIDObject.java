/*
 * A disposable base object with a lazily created random UUID string. Outside editor mode the
 * constructor assigns one at once; in editor mode it waits until getUUID is first called. dispose
 * clears the UUID, so a later getUUID issues a fresh one.
 */
package app.editor.io;

import app.core.ClippedApp;

import com.badlogic.gdx.utils.Disposable;

import java.util.UUID;

//-----------------------------------------------------------------------------------------------------------
public abstract class UUIDObject implements Disposable
{
	private String _uuid;	

	public UUIDObject()
	{
		if(!ClippedApp.instance.editorMode)
		{
			this.onCreateUUID();
		}
	}

	public UUIDObject(final UUIDObject _copyMe)
	{
		// The copy shares the source's identifier; if the source had none yet, the copy also
		// starts with none.
		this._uuid = _copyMe._uuid;
	}

	@Override
	public void dispose()
	{
		this._uuid=null;
	}

	public final String getRandomUUID()
	{
		return UUID.randomUUID().toString();
	}

	public String getUUID()
	{
		// Creating on demand means getUUID does not return null, even after dispose.
		this.onCreateUUID();
		return this._uuid;
	}

	public void onCreateUUID()
	{
		if(this._uuid==null)
		{
			this.setUUID(this.getRandomUUID());
		}
	}

	public final void setUUID(final String value)
	{
		this._uuid=value;
	}
}
