/*
 * Holds one queued physics job: a TYPES tag with the bodies, joint definition or data the job
 * needs, plus the JobHandler it belongs to.
 */
package app.core;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

public final class JobPhysicsToDo
{
	
	public enum TYPES
	{
		JOINT_CREATE,
		MODIFY_BODY,
		PURE_LAUNCH,
		baseComponentGeneratorAction,
		BODY_CLEAR_JOINTS,
	}
	
	public Object data;
	public TYPES type;
	
	public JointDef joint;
	public Body bodyA;
	public Body bodyB;
	
	public JobHandler manager;
	
	public JobPhysicsToDo(JobHandler manager)
	{
		this.manager = manager;
	}
}
