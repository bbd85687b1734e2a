package app.editor.io;

import com.badlogic.gdx.physics.box2d.CircleShape;

import com.google.gson.m;

//------------------------------------------------------------------------------------------------------------------------
public final class CircleShapeInstanceCreator implements m
{
	@Override
	public final Object a()
	{
		// Each call to a returns a new CircleShape; none are shared.
		return new CircleShape();
	}
}
