package app.editor.io;

import game.components.ComponentGenerator;

import com.google.gson.InstanceCreator;

//---------------------------------------------------------------------------
public final class ComponentInstanceCreator implements InstanceCreator<Object>
{
	@Override
	public final Object createInstance(java.lang.reflect.Type type)
	{
		// Each call to createInstance returns a new ComponentGenerator; none are reused.
		return new ComponentGenerator();
	}
}
