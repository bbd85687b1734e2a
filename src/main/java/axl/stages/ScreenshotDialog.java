/*
 * Modal dialog with a comment area, a half-size preview of the current frame buffer and a SEND
 * button, centred on screen. The captured texture belongs to the dialog and is disposed when the
 * dialog is removed.
 */
package axl.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextArea;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.ScreenUtils;

public final class ScreenshotDialog extends Dialog {
	private final TextureRegion screenTexture;

	public ScreenshotDialog(String title, Skin skin) {
		super(title, skin.get("dialog", WindowStyle.class));
		// The true and false values are the objects the Dialog passes to result when the key is
		// pressed.
		key(66, true);//enter
		key(111, false);//esc
		setModal(true);
		TextArea area = new TextArea("comments", skin);
		row();
		add(new Label("Create new screenshot request", skin));
		row();
		add(area).fillX().minHeight(100).minWidth(350);
		row();
		Gdx.files.local("screen.cim");
		// Captures the current frame buffer into a new texture, so it shows whatever was last
		// rendered.
		screenTexture = ScreenUtils.getFrameBufferTexture();
		add(new Image(screenTexture)).size(screenTexture.getRegionWidth() * 0.5f, screenTexture.getRegionHeight() * 0.5f);
		row();
		add(new TextButton("SEND", skin)).pad(10).height(40);					
		pack();
		// Centres the dialog, e.g. a 400-wide dialog on a 1280-wide screen sits at x 440.
		setPosition(Gdx.graphics.getWidth() / 2 - getWidth() / 2,
				Gdx.graphics.getHeight() / 2 - getHeight() / 2);
	}

	@Override
	public final boolean remove() {
		boolean removed = super.remove();
		// Runs after super.remove, so the image no longer shows the texture when it is freed.
		screenTexture.getTexture().dispose();
		return removed;
	}
}
