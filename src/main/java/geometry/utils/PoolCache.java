/*
 * Holds one package-visible map from Integer keys to object pools.
 */
package geometry.utils;

import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;

public final class PoolCache {

	ObjectMap<Integer, Pool<Object>> poolsByType = new ObjectMap<Integer, Pool<Object>>();
}
