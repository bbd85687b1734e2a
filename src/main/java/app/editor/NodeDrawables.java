/*
 * Plain holder for the five drawables a tree node row can show, one for each interaction state.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.utils.Drawable;

public class NodeDrawables {
	public Drawable up;
	public Drawable down;
	public Drawable over;
	public Drawable checked;
	public Drawable disabled;
	public NodeDrawables() {
	}
}
