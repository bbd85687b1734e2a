package app.editor.io;

import game.components.ComponentGenerator;

import com.google.gson.m;

//---------------------------------------------------------------------------
public final class ComponentInstanceCreator implements m
{
	@Override
	public final Object a()
	{
		// Each call to a returns a new ComponentGenerator; none are reused.
		return new ComponentGenerator();
	}
}
