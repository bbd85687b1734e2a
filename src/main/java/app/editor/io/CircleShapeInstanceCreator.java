package app.editor.io;

import com.badlogic.gdx.physics.box2d.CircleShape;

import com.google.gson.InstanceCreator;

//------------------------------------------------------------------------------------------------------------------------
public final class CircleShapeInstanceCreator implements InstanceCreator<Object>
{
	@Override
	public final Object createInstance(java.lang.reflect.Type type)
	{
		// Each call to createInstance returns a new CircleShape; none are shared.
		return new CircleShape();
	}
}
