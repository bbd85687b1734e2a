/*
 * Extends BodyDef with a shape type, defaulting to poly, and a radius.
 */
package game.box2d;

import app.editor.ShapeTypeClipped;

import com.badlogic.gdx.physics.box2d.BodyDef;

public class BodyDefClipped extends BodyDef {
    public ShapeTypeClipped mShapeType =ShapeTypeClipped.poly;

    public float radius = 1f;
}
