/*
 * Keeps a bar at the bottom of the editor stage. rebuild fills it with a version label and, when a
 * session exists, the user's name and id, then adds it to the stage. act resizes it to the stage
 * width once more than 0.1 s has passed.
 */
package app.editor;

import app.core.ClippedApp;
import app.core.GameApp;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Align;

/**
 * Draws a status bar to the main ui at the bottom of the screen.
 */
public final class StatusBar extends Table 
{
    /**
     * Bar height in stage units, applied at the next resize in act.
     */
    public float height =24;
    private Skin skin;
    private float elapsed;
    
    /**
     * Create a status bar with the dialog background of the skin.
     */
    public StatusBar(Skin skin) {
        super(skin);
        this.skin = skin;
        setBackground(this.skin.get("dialog", WindowStyle.class).stageBackground);
        rebuild();
    }

    public final void rebuild() {
        final StageEditor stage = StageEditor.instance;  
        // Detaching and clearing first lets rebuild run again without doubling the labels.
        remove();
        clearChildren();

        defaults().align(Align.left).pad(4);

		add(new StatusLabel(this, "CLIP.2D 0.0.1alpha", skin)).padLeft(10);

		if (ClippedApp.instance.getSession() != null) {
			add(new StatusLabel(this, "user:" + ClippedApp.instance.getSession().getUser().getName() + ",#" + ClippedApp.instance.getSession().getUser().getId(), skin));
		}
        align(Align.left);

        stage.addActor(this);
    }

    @Override
    public final void act(float delta) 
    {
		super.act(delta);
		elapsed +=delta;
        if (elapsed>0.1f) {
            setSize(StageEditor.instance.getWidth(), height);
            setPosition(0, 0);
            if (GameApp.isProjectLoaded()) {
                // The timer resets only while a project is loaded; otherwise the resize runs on
                // every frame once 0.1 s is passed, and at a delta of 0.0167 that happens on the
                // seventh frame.
                elapsed=0;
            }
        }// throttle frequent act dispatches
    } 
}
