package app.render;

import com.badlogic.gdx.graphics.Color;

/**
 * A shape whose colour, morph scale, vertex offsets and texture offsets can be tweened.
 */
public interface Morphable {
	Color getColor();

	void setColor(float r, float g, float b, float a);

	float getDumb();

	void setDumb(float dumb);

	float getScaleMorphX();

	float getScaleMorphY();

	void setScaleMorphX(float scaleMorphX);

	void setScaleMorphY(float scaleMorphY);

	float[] getLocalVertices();

	float[] getLocalVerticesOffsets();

	float[] getTextureCoordsOffsets();
}
