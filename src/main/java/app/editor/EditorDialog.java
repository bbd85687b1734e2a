package app.editor;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

/**
 * Dialog with no title and no skin. dialogOpen is static and shared by all instances.
 */
public final class EditorDialog extends Dialog {

	public static boolean dialogOpen = false;

	protected EditorDialog () {
		// The casts choose the (String, Skin) constructor over the other two-argument overload.
		super((String) null, (Skin) null);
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

	public final Dialog show (Stage stage) {
		return super.show(stage);
	}
}
