/*
 * Stage that adds one fallback to touch handling: a left click that SimulationStage does not
 * consume, outside editor mode and with warnIfNotLoaded set, goes to brush input when the edit
 * mode is BRUSH.
 */
package zaltaro;

import app.core.ClippedApp;
import app.core.GameApp;
import app.editor.EDIT_MODE;
import app.editor.EditorState;
import app.editor.io.Savefile;
import axl.stages.SimulationStage;

import com.badlogic.gdx.Input;

final class GameStage extends SimulationStage
  {
  final GameLogic logic;



  GameStage(GameLogic logic, Savefile savefile)
    {
    super(savefile);

    this.logic=logic;
    }


  @Override
  final public boolean touchDown(int x, int y, int pointer, int button)
    {
    if (super.touchDown(x, y, pointer, button) == false)
      {
      // If any condition fails the touch is reported as unhandled.
      if (ClippedApp.instance.editorMode==false && GameApp.warnIfNotLoaded && button==Input.Buttons.LEFT)
        {
        if (EditorState.getEditMode()==EDIT_MODE.BRUSH)
          {
          handleBrushInput(x,y, false,false,true);
          return true;
          }
        }

      return false;
      }
    else
      {
      return true;
      }
    }
  }
