/*
 * Cuts a circular area through the stage's subtractCutArea at a generator's destination marker
 * when a contact starts. Contact start only queues a JobPhysicsToDo on the stage's physics
 * simulator with the generator as data; onJobExecute later reads the destination point from that
 * data and subtracts a circle of cutRadius using segments steps. The same radius and segment count
 * drive the editor's debug cone, and RadiusSlider edits cutRadius directly. The remaining
 * callbacks accept every contact or do nothing.
 */
package zaltaro;

import app.actors.EditorActor;
import app.actors.TweenActor;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;
import axl.actors.generators.sensors.SensorableBody;
import game.components.ComponentGenerator;
import game.components.ComponentGeneratorPhysicsAction;
import app.core.JobPhysicsToDo;
import axl.stages.SimulationStage;
import geometry.utils.PointDef;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class CutRadialAction implements PhysicsActionCallbacks
  {
  /**
   * Shared by the cut and the debug cone; RadiusSlider reads and writes it directly.
   */
  public float cutRadius=115;
  /**
   * Used for both the subtracted circle and the debug cone, so the preview uses the same step
   * count as the cut.
   */
  public int segments=12;
  
  /**
   * Scratch colour for drawDebug; transient keeps it out of the action's saved state.
   */
  transient Color debugColor=new Color(1,1,1,1);
  
  public CutRadialAction()
    {}


  @Override
  public boolean allowedToBeginContact()
    {
    // Every contact start and end is accepted; only the start has an effect.
    return true;
    }


  @Override
  public boolean allowedToEndContact()
    {
    return true;
    }


  @Override
  public void createUI(Table root, Skin skin, ComponentGenerator generator, EditorActor actor)
    {
    new RadiusSlider(this,root,skin,"Cut Radius");
    }


  @Override
  public void drawDebug(EditorActor tweenActor1, ShapeRenderer renderer, SimulationStage stage, ComponentGeneratorPhysicsAction action)
    {
    // The current colour is saved first and restored at the end, so colour changes made by the
    // destination point's own drawing do not carry over.
    debugColor.set(renderer.getColor());
    
    action.mDestinationPoint.drawDebug(tweenActor1, renderer, stage, action);

    // The cone is drawn only when the marker has a position, at z 0 with height 1 and a base
    // radius of cutRadius.
    if (action.mDestinationPoint.getMarkerPosition(stage) != null)
      renderer.cone(action.mDestinationPoint.getMarkerPosition(stage).x, action.mDestinationPoint.getMarkerPosition(stage).y, 0, cutRadius, 1, segments);

    renderer.setColor(debugColor);
    }


  @Override
  public void increaseContactEndCount(int i)
    {}


  @Override
  public void increaseLaunchedCount(int i)
    {}


  @Override
  public void onFinishContactAction(SensorableBody sensorable, SimulationStage stage, final ComponentGenerator generator, TweenActor generatorOwner)
    {}


@Override
public boolean onJobExecute(JobPhysicsToDo job, SimulationStage stage)
  {
  PointDef p=((ComponentGeneratorPhysicsAction)job.data).mDestinationPoint;
  
  // Without a destination point or marker position nothing is cut.
  if (p!=null && p.getMarkerPosition(stage)!=null)
    {
    stage.subtractCutArea(segments,cutRadius, p.getMarkerPosition(stage).x,
      p.getMarkerPosition(stage).y);
    }

    // True is returned whether or not a cut was made.
    return true;
  }


  @Override
  public void onKeyDownEditor(int keycode, SimulationStage stage, ComponentGeneratorPhysicsAction action)
    {
    // Editor key handling is passed on to the destination point.
    action.mDestinationPoint.onKeyDownEditor(keycode,stage,action);
    }


  @Override
  public void onRestartAction(SimulationStage stage, EditorActor editorActor, ComponentGenerator generator)
    {}


  @Override
  public void onStartContactAction(Body otherAnchor, SimulationStage stage, Contact contact, final TweenActor ownerBody, final ComponentGenerator generator)
    {
    // The cut is deferred to a job rather than made inside the contact callback; the generator is
    // cast to ComponentGeneratorPhysicsAction, so any other generator type throws
    // ClassCastException here.
    JobPhysicsToDo job=new JobPhysicsToDo(this);
    job.type=JobPhysicsToDo.TYPES.baseComponentGeneratorAction;
    job.data=(ComponentGeneratorPhysicsAction)generator;
      
    stage.physicsSimulator.addJob(job);
    }


  @Override
  public void onTimeUpInGenerator(ComponentGeneratorPhysicsAction generator, SensorableBody sensorableBody, SimulationStage stage, TweenActor generatorGameActor)
    {
    // nothing to do here
    }


  @Override
  public String toString()
    {
    return "Cut Terrain Radial";
    }
  }
