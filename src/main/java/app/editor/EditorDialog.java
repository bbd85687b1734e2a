/*
 * An untitled Dialog that needs no skin, styled with libGDX's default BitmapFont, a white title
 * and no background; its act, show and result overrides defer to Dialog.
 */
package app.editor;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Window;

public final class EditorDialog extends Dialog {

	public static boolean dialogOpen = false;

	protected EditorDialog () {
		// With no skin, the (String, WindowStyle) constructor is given a style built from the default font.
		super((String) null, new Window.WindowStyle(new BitmapFont(), Color.WHITE, null));
	}

	public final void act (float actorSpeed) {
		super.act(actorSpeed);
	}

	protected final void result (Object object) {
		super.result(object);
		if(object instanceof Boolean){
			((Boolean)object).booleanValue();
		}
	}

	/**
	 * Dialog.show adds the dialog to the stage and returns this same dialog, which is passed on
	 * unchanged.
	 */
	public final Dialog show (Stage stage) {
		return super.show(stage);
	}
}
