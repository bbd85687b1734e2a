/*
 * Concrete EffectSensorable that adds no behaviour of its own. The constructors and the act and
 * contact callbacks pass straight to the parent, and sleep changes are ignored.
 */
package gamelogic.editortools;

import app.actors.TweenActor;
import axl.actors.generators.sensors.SensorableBody;
import axl.stages.SimulationStage;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.Fixture;

public class ContactEffectActor extends EffectSensorable {

  public ContactEffectActor() {
    super();
  }

  public ContactEffectActor(Fixture fixture, Body body, TweenActor owner, Integer type, SimulationStage stage) {
    super(fixture, body, owner, type, stage);
  }

  @Override
  public void actSensorable(float delta, SimulationStage stage) {
    super.actSensorable(delta, stage);
  }

  @Override
  public void onBeginContactSensorable(SensorableBody body, Contact contact, SimulationStage stage, Fixture otherFixture) {
    super.onBeginContactSensorable(body, contact, stage, otherFixture);
  }

  /**
   * Empty body: the body falling asleep or waking up has no effect on this actor.
   */
  @Override
  protected void onSleepChange(boolean sleeping) {

  }
}
