package gamelogic.editortools;

import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

/**
 * Keeps the inherited effect tracking and contact handling. Sleep state changes have no effect
 * here.
 */
public class ContactEffectActor extends EffectSensorable {

  @Override
  public void actSensorable(float delta, SimulationStage stage) {
    super.actSensorable(delta, stage);
  }

  @Override
  public void onBeginContactSensorable(SensorableBody body, Contact contact, SimulationStage stage, Fixture otherFixture) {
    super.onBeginContactSensorable(body, contact, stage, otherFixture);
  }

  /**
   * Sleeping or waking leaves the effect untouched.
   */
  @Override
  protected void onSleepChange(boolean sleeping) {

  }
}
