/*
 * Panel that pauses the batch on each draw and paints a box with bars for the share of stage frame
 * time spent updating and drawing, plus a fixed third bar.
 */
package app.editor;

import app.core.ClippedApp;
import axl.stages.StageManager;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer.ShapeType;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.concurrent.TimeUnit;

/** Draws bars for the update and draw timings of the stages */
public final class TimingPanel extends Table {

    private Label label;
    private float elapsed = 0;

    /** interval between updates in seconds */
    public final float interval = 1;

    public TimingPanel(Skin skin) {
        super(skin);
        add("Act");
        add(label);
        top();
        right();
        pack();
    }

    @Override
    public final void act(float delta) {
        super.act(delta);
        elapsed += delta;
        if (elapsed >= interval) {
            elapsed = 0;
        }
    }

    @Override
    public final void draw(Batch batch, float alpha) {
        super.draw(batch, alpha);
        // The batch is ended before the shape renderer begins and restarted after it ends, because
        // both cannot draw at the same time.
        batch.end();

        ShapeRenderer r = ClippedApp.instance.shapeRenderer;

        r.begin(ShapeType.Filled);

        float x, y;
        // Offsets of minus half the stage size put the box near the lower left when the camera is
        // centered on the origin.
        x = 0 - (getStage().getWidth() / 2);
        y = 100 - (getStage().getHeight() / 2);

        float w = 200;
        float h = 200;

        r.rect(x, y, w, h);

        // Converting nanoseconds to nanoseconds leaves the values unchanged; only their ratio is
        // used below.
        double drawTime = TimeUnit.NANOSECONDS.convert(StageManager.drawNanos, TimeUnit.NANOSECONDS);
        double updateTime = TimeUnit.NANOSECONDS.convert(StageManager.updateNanos, TimeUnit.NANOSECONDS);
        double sum =  drawTime + updateTime;

        // draw frame time bars
        w = 15;

        r.setColor(1, 0, 0, 1);
        // Bar heights are shares of 100: an update of 3 ms and a draw of 1 ms give 75 and 25.
        r.rect(15 + x, 10 + y, w, (float) (updateTime / sum) * 100);

        r.setColor(0, 0.5f, 0, 1);
        r.rect(30 + x + 5, 10 + y, w, (float) (drawTime / sum) * 100);

        r.setColor(0.3f, 0.3f, 0.8f, 1);
        // The bars sit 15, 35 and 55 units in, each 15 wide, so 5 units separate them.
        r.rect(x + 45 + 5 + 5, y + 10, w, 50);

        r.end();

        batch.begin();
    }
}
