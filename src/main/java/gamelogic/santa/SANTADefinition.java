/*
 * Shared definition adding force, ground-sensor height, stand-up timer and slide-angle settings;
 * its editor UI adds rows for the last three after the base rows.
 */
package gamelogic.santa;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;
import app.editor.io._SharedDefinition;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class SANTADefinition extends _SharedDefinition {
    /**
     * Particle effect file name used for coin collection.
     */
    public static final String COINS_PARTICLE = "pepe-collect-coin.par";
    public float forceX = 0;
    public float forceY =1;
    public float groundSensorHeight = 60;
    public float timerToDisable = 2;
    public   float angleToSlide = 30;
    @Override
    public void createUI(Table editorTable, Skin skin, EditorActor selectedActor, ColorAttachment colorAttachment) {
        super.createUI(editorTable, skin, selectedActor, colorAttachment);

        new DefinitionGroundSensorHeightProperty(this, editorTable, skin, "grnd Sensor H");
        new DefinitionTimerToDisableProperty(this, editorTable, skin, "Timer to standup");
        new DefinitionAngleToSlideProperty(this, editorTable, skin, "Angle to slide");
    }
}
