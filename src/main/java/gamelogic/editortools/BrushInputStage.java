/*
 * Stage that sends touches the base simulation stage did not consume to the brush handler. Whether
 * the brush runs depends on editor mode, the scenario type, the mouse button and the edit mode.
 */
package gamelogic.editortools;

import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import app.editor.io.Savefile;
import axl.scenarios.ScenarioType;
import axl.stages.SimulationStage;
import axl.stages.StageManager;

import com.badlogic.gdx.Input;

final class BrushInputStage extends SimulationStage {
  final BallBodyLogic parent;

  BrushInputStage(BallBodyLogic parent, Savefile saveable) {
    super(saveable);
    this.parent = parent;
  }

  @Override
  public final boolean touchDown(int screenX, int screenY, int pointer, int button) {
    // The base stage handles the touch first, and its result decides whether brush input runs at
    // all.
    boolean consumed = super.touchDown(screenX, screenY, pointer, button);
    boolean modeEditor = ClippedApp.instance.editorMode;
    // In editor mode, every scenario other than GAMEPLAY0 returns the base result here, so the
    // editor brush only reaches GAMEPLAY0.
    if (modeEditor && !StageManager.getCurrentScenario().tp.equals(ScenarioType.GAMEPLAY0))
      return consumed;
    if (!consumed) {
      if (ClippedApp.instance.editorMode) {
        // touchActive becomes true only when handleBrushInput returns non-null. The touch is still
        // reported as not consumed.
        this.touchActive = handleBrushInput(screenX, screenY, false, false, true) != null;
      } else {
        // With warnIfNotLoaded set, only a left-button touch in BRUSH edit mode is brushed, and
        // that touch is reported as consumed.
        if (GameApp.warnIfNotLoaded) {
          if (button != Input.Buttons.LEFT) return consumed;
          if (EditorState.getEditMode() == EDIT_MODE.BRUSH) {
            handleBrushInput(screenX, screenY, false, false, true);
            consumed = true;
            touchActive = consumed;
          }
        } else {
          // Otherwise every left-button touch is brushed, but consumed stays false.
          if (button != Input.Buttons.LEFT) return consumed;
          handleBrushInput(screenX, screenY, false, false, true);
        }
      }
    } else
      return consumed;
    return consumed;
  }
}
