/*
 * Scale action that plays the game mode's click sound as it begins. ButtonBlinkComponent uses it
 * as the first step of the press sequence.
 */
package gamelogic.ouch;

import app.actors.actions.ClippedScaleToAction;
import app.core.ProjectManager;
import axl.managers.SoundManager;

final class ScaleSoundAction extends ClippedScaleToAction {
    final ButtonBlinkComponent component;

    ScaleSoundAction(ButtonBlinkComponent paramButtonBlinkComponent) {
        this.component = paramButtonBlinkComponent;
    }

    @Override
    protected final void begin() {
        super.begin();
        SoundManager.playSound(((OuchGameMode)ProjectManager.currentProject.getLogic()).clickSound, 0.7F, 1.0F, 0.0F);
    }
}
