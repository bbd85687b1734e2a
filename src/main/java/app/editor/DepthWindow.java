/*
 * A window that carries a public depth number given at construction and restores the stage's
 * keyboard focus after each draw; ProjectStructureDialog extends it with depth 15.
 */
package app.editor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class DepthWindow extends Window{

	public int depth;

	public DepthWindow(String title, Skin skin, final int depth) {
		super(title, skin);
		this.depth = depth;
	}

	/** Drawing may move the keyboard focus, so it is restored afterwards. */
	@Override
	public void draw (Batch batch, float parentAlpha) {
		final Actor keyboardActor = this.getStage().getKeyboardFocus();
		super.draw(batch, parentAlpha);
		this.getStage().setKeyboardFocus(keyboardActor);
	}

}
