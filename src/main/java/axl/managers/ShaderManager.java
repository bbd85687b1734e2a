/*
 * Loads the distance-field shader pair at construction. In editor mode it reads from the project's
 * shader directory; otherwise it reads from bundled internal files. The program is registered
 * under "distancefield" and published in the static distanceFieldShader field. Each construction
 * compiles a new program and replaces that static reference.
 */
package axl.managers;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.ClippedFileType;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.glutils.ShaderProgram;
import com.badlogic.gdx.utils.ObjectMap;

public final class ShaderManager {

	public static ShaderProgram distanceFieldShader = null;

	ObjectMap<String, ShaderProgram> shaders = new ObjectMap<String, ShaderProgram>();

	public ShaderManager(){
		FileHandle folder;
		if(ClippedApp.instance.editorMode){
			folder = ProjectManager.getTypeDirectory(ClippedFileType.shaders);
		}else{
			folder = Gdx.files.internal("internal_shaders/");
		}
	    final String fragmentShader = folder.child("distancefield.frag").readString();
		final String vertexShader = folder.child("distancefield.vert").readString();
		ShaderProgram sp = new ShaderProgram(vertexShader, fragmentShader);
		shaders.put("distancefield",sp);
		distanceFieldShader = sp;
	}
}
