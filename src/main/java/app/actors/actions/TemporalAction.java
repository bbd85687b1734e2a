package app.actors.actions;

import app.editor.LabeledDivider;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Pool;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

public abstract class TemporalAction extends Action2 {
    private float duration;
    private Interpolation interpolation;
    private transient float time;
    private transient boolean complete, began;
    private transient boolean reverse;

    public TemporalAction() {
    }

    public TemporalAction(float duration) {
        this.duration = duration;
    }

    public TemporalAction(float duration, Interpolation interpolation) {
        this.duration = duration;
        this.interpolation = interpolation;
    }

    public boolean act(float delta) {
        // Stays true once done, so end() runs exactly once per run.
        if (complete)
            return true;
        Pool pool = getPool();
        setPool(null); // Ensure this action can't be returned to the pool while executing.
        try {
            if (!began) {
                begin();
                began = true;
            }
            time += delta;
            // A zero duration completes on the first act, and percent becomes 1 without dividing
            // by zero.
            complete = time >= duration;
            float percent;
            // The final frame is forced to exactly 1, with no interpolation applied.
            if (complete)
                percent = 1;
            else {
                // Example: duration 2 and time 0.5 give 0.25. Reversed, update receives 0.75.
                percent = time / duration;
                if (interpolation != null) percent = interpolation.apply(percent);
            }
            // Reversal is applied after interpolation.
            update(reverse ? 1 - percent : percent);
            if (complete)
                end();
            return complete;
        } finally {
            setPool(pool);
        }
    }

    /** Called the first time {@link #act(float)} is called. */
    protected void begin() {
    }

    @Override
    public void createUI(Table rightTABLE, Skin uiSKIN, EditorActor uiTargetACTOR, ColorAttachment uiOwnerCHECK) {
        super.createUI(rightTABLE, uiSKIN, uiTargetACTOR, uiOwnerCHECK);
        // The yellow, half-transparent divider titles the panel. The fully transparent "|" one
        // acts only as a spacer.
        new LabeledDivider(getClass().getSimpleName(), rightTABLE, uiSKIN).setColor(new Color(1, 1, 0, 0.5f));
        rightTABLE.row().padBottom(10);
        new LabeledDivider("|", rightTABLE, uiSKIN).setColor(new Color(1, 1, 0, 0));
        new DurationEditor(this, rightTABLE, uiSKIN, "Action duration");
        new LabeledDivider("todo interpolation", rightTABLE, uiSKIN);


    }

    @Override
    public final void onCreateUI(Table rightTABLE, Skin uiSKIN) {
        super.onCreateUI(rightTABLE, uiSKIN);
    }

    /** Called the last time {@link #act(float)} is called. */
    protected void end() {
    }

    /** Called each frame.
     *
     * @param percent The percentage of completion for this action, growing from 0 to 1 over the duration. If
     *           {@link #setReverse(boolean) reversed}, this will shrink from 1 to 0. */
    protected abstract void update(float percent);

    public void finish() {
        // The next act then completes, calling update(1) and end().
        time = duration;
    }

    /** @return The amount of time in seconds to complete this action. */
    public float getDuration() {
        return duration;
    }

    /** @see #setInterpolation(Interpolation) */
    public Interpolation getInterpolation() {
        return interpolation;
    }

    /** @return The amount of time in seconds that have passed for this action. */
    public float getTime() {
        return time;
    }

    /** @return If true, {@link #update(float)} percent will go from 1 to 0. */
    public boolean isReverse() {
        return reverse;
    }

    @Override
    public void reset() {
        // Clears reverse and interpolation. Duration is kept.
        super.reset();
        reverse = false;
        interpolation = null;
    }

    /**
     * Rewinds time so begin() runs again. Duration, reverse and interpolation are kept.
     */
    public void restart() {
        time = 0;
        began = false;
        complete = false;
    }

    /** Sets the amount of time in seconds to complete the action. */
    public void setDuration(float duration) {
        this.duration = duration;
    }

    /** Controls the rate of change during the action. Default is null for linear interpolation.
     *
     * @param interpolation May be null for linear interpolation. */
    public void setInterpolation(Interpolation interpolation) {
        this.interpolation = interpolation;
    }

    /** If true, the action will happen in reverse. */
    public void setReverse(boolean reverse) {
        this.reverse = reverse;
    }

    /** Sets the amount of time in seconds that have passed for this action. */
    public void setTime(float time) {
        this.time = time;
    }
}
