/*
 * Maps each OpenGL blend factor constant to its constant's name, filled once in the constructor,
 * so a factor value can be turned back into readable text.
 */
package app.render;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.OrderedMap;

/** Names of the OpenGL blend factors, keyed by their constants. */
public class BlendFuncLookup {
	/**
	 * Built as an OrderedMap, so iteration follows the constructor's put order.
	 */
	public final ObjectMap<Integer, String> blendFuncs = new OrderedMap<Integer, String>();
	/**
	 * Same map object as blendFuncs, not a copy; changes through either field show in both.
	 */
	public final ObjectMap<Integer, String> names = blendFuncs;

	public BlendFuncLookup() {
		blendFuncs.put(GL20.GL_ZERO, "GL_ZERO");
		blendFuncs.put(GL20.GL_ONE, "GL_ONE");
		blendFuncs.put(GL20.GL_SRC_COLOR, "GL_SRC_COLOR");
		blendFuncs.put(GL20.GL_ONE_MINUS_SRC_COLOR, "GL_ONE_MINUS_SRC_COLOR");
		blendFuncs.put(GL20.GL_SRC_ALPHA, "GL_SRC_ALPHA");
		blendFuncs.put(GL20.GL_ONE_MINUS_SRC_ALPHA, "GL_ONE_MINUS_SRC_ALPHA");
		blendFuncs.put(GL20.GL_DST_ALPHA, "GL_DST_ALPHA");
		blendFuncs.put(GL20.GL_ONE_MINUS_DST_ALPHA, "GL_ONE_MINUS_DST_ALPHA");
		blendFuncs.put(GL20.GL_DST_COLOR, "GL_DST_COLOR");
		blendFuncs.put(GL20.GL_ONE_MINUS_DST_COLOR, "GL_ONE_MINUS_DST_COLOR");
		blendFuncs.put(GL20.GL_SRC_ALPHA_SATURATE, "GL_SRC_ALPHA_SATURATE");
	}
}
