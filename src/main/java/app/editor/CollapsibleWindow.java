/*
 * A window that can be folded to its title bar. A change on the title table toggles collapsed,
 * setCollapsed resizes the window, and act blocks input to the hidden content while the window is
 * collapsed.
 */
package app.editor;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public class CollapsibleWindow extends Window{

	public int depth;
	public boolean collapsed;
	public CollapsibleWindow(String title, Skin skin, final int depth) {
		super(title, skin);
		this.depth = depth;
		getTitleTable().addListener(new CollapseToggleListener(this));
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
		if(this.collapsed) {
			// Collapsing only shrinks the height to 25; the children stay in the window.
			this.setHeight(25f);
		}
		if(!this.collapsed) {
			// Expanding packs the window back to its preferred size rather than restoring the
			// earlier height.
			pack();
		}
		
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// This is reapplied every frame, so touchability follows collapsed even for children added
		// later.
		for(Actor a : getChildren()) {
			if(a==this.getTitleTable()) continue;
			if(collapsed) {
				a.setTouchable(Touchable.disabled);
			}else {
				a.setTouchable(Touchable.enabled);
			}
		}
		// The title table stays touchable so the window can always be expanded again.
		getTitleTable().setTouchable(Touchable.enabled);
	}

	/** Drawing may move the keyboard focus, so it is restored afterwards. */
	@Override
	public void draw (Batch batch, float parentAlpha) {
		final Actor keyboardActor = this.getStage().getKeyboardFocus();
		super.draw(batch, parentAlpha);
		this.getStage().setKeyboardFocus(keyboardActor);
	}
	@Override
	public Actor hit (float x, float y, boolean touchable) {
		return super.hit(x, y, touchable);
	}
	
	@Override
	public void setLayoutEnabled (boolean enabled) {
		super.setLayoutEnabled(enabled);
	}

}
