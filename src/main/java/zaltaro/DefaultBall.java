/*
 * Plain BallActor that forwards both constructors to the base class and ignores sleep changes;
 * GameLogic registers it and attaches it to each spawned body.
 */
package zaltaro;

import app.actors.TweenActor;
import axl.ball.BallActor;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;

public class DefaultBall extends BallActor
  {
  
  public DefaultBall()
    {
    super();
    }

  
  public DefaultBall(Fixture fixture, Body body, TweenActor tweenActor, Integer type, SimulationStage stage)
    {
    super(fixture, body, tweenActor, type,stage);
    }

  @Override
  protected void onSleepChange(boolean sleeping)
    {
    }
  
  }
