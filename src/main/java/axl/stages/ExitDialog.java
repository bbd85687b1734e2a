/*
 * A dialog that quits the application when it is closed with a Boolean true result.
 */
package axl.stages;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class ExitDialog extends Dialog {
	final StageEditor owner;
	ExitDialog(StageEditor owner, String title, Skin skin, String windowStyleName) {
		super(title, skin, windowStyleName);
		this.owner = owner;
	}

	@Override
	final protected void result(Object object) {
		super.result(object);
		// Only a Boolean true result acts, so false or any other object leaves the application
		// running.
		if(object instanceof Boolean){
			boolean yes=(boolean) object;
			if(yes){
				Gdx.app.exit();
			}
		}
	}
}
