/*
 * Holds a shape file name with a scale ratio, a mapping mode and vertex and texture-coordinate
 * arrays. Its editor row lets the user pick the file from the shape infos held in the app's
 * assets.
 */
package app.editor.io;

import app.core.GameApp;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class DefinitionPsh extends _SharedDefinition {

	public  String					  mPshFilename;
	public  float					  mScaleRatio   = 1f;
	public  int	  					  mMappingMode	= 0;

	public float[] verticesPSH;
	public float[] texCoordsPsh;

	public DefinitionPsh() {}

	public DefinitionPsh(String name,float scale) {
		mPshFilename = name;
		mScaleRatio  = scale;
	}

	public pshInfo getPshByName(String filename) {


		return null;
	}

	@Override public void onCreateUI(Table panel, Skin skin, boolean root) {
		super.onCreateUI(panel, skin, root);
		new PshFilenameSelector(this,panel,skin,GameApp.instance.assets.shapeInfos);
	}

	/**
	 * The change is relative: a delta of 0.25 turns a ratio of 1 into 1.25, and -1 sets it to 0.
	 */
	public void scale(float deltaScale) {mScaleRatio	+= deltaScale * mScaleRatio;}
}
