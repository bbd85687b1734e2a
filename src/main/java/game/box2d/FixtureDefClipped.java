/*
 * Subclasses FixtureDef without adding members, so it behaves like FixtureDef.
 */
package game.box2d;

import com.badlogic.gdx.physics.box2d.FixtureDef;

public class FixtureDefClipped extends FixtureDef {
}
