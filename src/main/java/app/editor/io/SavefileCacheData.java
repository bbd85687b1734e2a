package app.editor.io;

import java.util.HashMap;

/**
 * Geometry computed while saving a scene, stored beside it so that loading skips the work.
 * The integer keys are hashes of the source vertex arrays.
 */
public class SavefileCacheData {

	public int optimizedCountPerComponent = 0;
	public HashMap<Integer, float[]> geometryIntFloatsKeyToTriangulatedIntMap = new HashMap<Integer, float[]>();
	public HashMap<Integer, SaveFileCacheDataMeshOutline> geometryIntFloatsKeyToCachedMesh = new HashMap<Integer, SaveFileCacheDataMeshOutline>();
	public HashMap<Integer, float[]> geometryIntFloatsKeyToOriginalGemetry = new HashMap<Integer, float[]>();
	public HashMap<String, float[]> uuidStringToFloat = new HashMap<String, float[]>();

	public SavefileCacheData() {
	}
}
