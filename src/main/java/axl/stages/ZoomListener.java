/*
 * Applies the stage editor's zoom slider value to the orthographic camera of the edited scene.
 */
package axl.stages;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

final class ZoomListener extends ChangeListener {
	final StageEditor owner;
	ZoomListener(StageEditor owner) {
		this.owner = owner;
	}

	@Override
	final public void changed(ChangeEvent event, Actor actor) {
		OrthographicCamera cam=(OrthographicCamera) owner.getScene().getCamera();
		if(cam!=null){
			cam.zoom=owner.zoomSlider.getValue();
			// update() recomputes the camera matrices so the new zoom shows on the next draw.
			cam.update();
		}
	}
}
