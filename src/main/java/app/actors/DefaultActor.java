/*
 * A tween actor that starts at size 10 by 10 with its origin at (0, 0).
 */
package app.actors;

import app.editor.io.ExplosionSaveable;

public class DefaultActor extends TweenActor {

	public DefaultActor(ExplosionSaveable instanceData) {
		super(instanceData);

		width = 10;
		height = 10;

		originX = 0;
		originY = 0;
	}

}
