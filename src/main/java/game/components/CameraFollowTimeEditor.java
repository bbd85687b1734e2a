/*
 * Slider row that edits a camera-follow component's timeToTargetY, passing 0.01, 2 and 0.1 to the
 * base slider as its range and step and writing each change straight back to the component.
 */
package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

final class CameraFollowTimeEditor extends SliderField {
	final ComponentCameraFollowActor camera;

	CameraFollowTimeEditor(final ComponentCameraFollowActor camera, final Table table,
			final Skin skin, final String title) {
		// Assigned before the super call so that any overridden getter the base constructor
		// invokes already sees the camera.
		this.camera = camera;
		super(table, skin, title, 0.01f, 2, 0.1f);
	}

	@Override
	public final float getValue() {
		return camera.timeToTargetY;
	}

	@Override
	public final void setValue(final float value) {
		super.setValue(value);
		camera.timeToTargetY = value;
	}
}
