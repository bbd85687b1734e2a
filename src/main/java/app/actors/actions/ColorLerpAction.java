/*
 * Blends the actor's color from its value at begin() toward the tint given to setTint, moving all
 * four channels linearly with the action's percent.
 */
package app.actors.actions;

import com.badlogic.gdx.graphics.Color;

/**
 * Tweens the actor's color toward a target color.
 */
public final class ColorLerpAction extends TemporalAction {
    private float startRed;
    private float startGreen;
    private float startBlue;
    private float startAlpha;
    /**
     * Cached on the first begin() and kept until reset(), so update() writes into the same color
     * object that begin() read.
     */
    private Color actorColor;

    /**
     * Copies the channels into the owned tint object rather than keeping the caller's Color.
     */
    public final void setTint(Color resetTo) {this.tint.set(resetTo);}
    private final Color tint = new Color();



    @Override
    protected final void begin() {
        if (actorColor == null) {
            actorColor = actor.getColor();
        }
        // Start values to scale by interpolation
        startRed   = actorColor.r;
        startGreen = actorColor.g;
        startBlue  = actorColor.b;
        startAlpha = actorColor.a;
    }
    @Override
    public final void reset () {
        super.reset();
        actorColor = null;
    }
    @Override
    protected final void update(float percent) {
        // Linear blend per channel: start red 0.2, tint red 1.0 and percent 0.5 give 0.2 + 0.8 *
        // 0.5 = 0.6.
        final float r = startRed   + ((tint.r - startRed) * percent);
        final float g = startGreen + ((tint.g - startGreen) * percent);
        final float b = startBlue  + ((tint.b - startBlue) * percent);
        final float a = startAlpha + ((tint.a - startAlpha) * percent);
        // Apply the interpolated color
        actorColor.set(r, g, b, a);
    }
}
