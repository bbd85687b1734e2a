/*
 * Tween accessor that reads and writes Box2D joint motor, limit and spring settings so the tween
 * engine can interpolate them. Only tween type 1 is handled. getValues fills an array whose layout
 * depends on the concrete joint class and returns its length, and setValues reads the same layout
 * back. Flags travel as floats, 1 for true and 0 for false.
 */
package axl.tweens;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenAccessor;

import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.joints.DistanceJoint;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJoint;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJoint;
import com.badlogic.gdx.physics.box2d.joints.WheelJoint;

public class JointTween implements TweenAccessor
{

	@Override
	public int getValues(final Tween tween, final Object objects, final int tweenType, final float[] returnValues)
	{
		// Stays 0 for any other tween type or joint class, so the engine is told no values were
		// written.
		int returnVal = 0;
		// Casting fails with ClassCastException if the target is not a Joint.
		final Joint joint = ((Joint) objects);
		
		switch (tweenType)
		{
			case 1: // motor speed
				
				if (joint instanceof RevoluteJoint)
				{
					final RevoluteJoint rJoint = (RevoluteJoint)joint;
					
					returnValues[0] = rJoint.getMotorSpeed();
					returnValues[1] = rJoint.getLowerLimit();
					returnValues[2] = rJoint.getUpperLimit();
					returnValues[3] = rJoint.getMaxMotorTorque();
					returnValues[4] = rJoint.isMotorEnabled()?1:0;
					returnValues[5] = rJoint.isLimitEnabled()?1:0;
					
					// Six slots: speed, lower limit, upper limit, max torque, motor flag, limit
					// flag, so the array passed in must have room for six values.
					returnVal = 6;
				}
				else
				if (joint instanceof PrismaticJoint)
				{
					// Prismatic order differs from revolute: both limits come first, then speed
					// and max force.
					final PrismaticJoint rJoint = (PrismaticJoint)joint;
					
					returnValues[0] = rJoint.getLowerLimit();
					returnValues[1] = rJoint.getUpperLimit();
					returnValues[2] = rJoint.getMotorSpeed();
					returnValues[3] = rJoint.getMaxMotorForce();
					returnValues[4] = rJoint.isMotorEnabled()?1:0;
					returnValues[5] = rJoint.isLimitEnabled()?1:0;
					
					returnVal = 6;
				}
				else
				if (joint instanceof WheelJoint)
				{
					final WheelJoint rJoint = (WheelJoint)joint;
					
					returnValues[0] = rJoint.getMotorSpeed();
					returnValues[1] = rJoint.getSpringDampingRatio();
					returnValues[2] = rJoint.getSpringFrequencyHz();
					returnValues[3] = rJoint.getMaxMotorTorque();
					
					
					// Wheel joints report four values and no enable flags.
					returnVal = 4;
				}
				else
				if (joint instanceof DistanceJoint)
				{
					final DistanceJoint rJoint = (DistanceJoint)joint;
					
					returnValues[0] = rJoint.getDampingRatio();
					returnValues[1] = rJoint.getFrequency();
					returnValues[2] = rJoint.getLength();
					
					// Distance joints report damping ratio, frequency and length, three values.
					returnVal = 3;
				}
					
				break;
				
			default:
				break;
		}
		return returnVal;
	}

	@Override
	public void setValues(final Tween tween, final Object objects, final int tweenType, final float[] newValues)
	{
		final Joint joint = ((Joint) objects);
		switch (tweenType)
		{
			case 1: // motor speed
				if (joint instanceof RevoluteJoint)
				{
					final RevoluteJoint rJoint = (RevoluteJoint)joint;
					
					rJoint.setMotorSpeed(newValues[0]);
					// setLimits takes lower then upper, matching slots 1 and 2 written by
					// getValues.
					rJoint.setLimits(newValues[1], newValues[2]);
					rJoint.setMaxMotorTorque(newValues[3]);
					// Only exactly 1 enables; any other float, such as 0.5 or 0.99, counts as
					// false.
					final boolean mEnable = newValues[4]==1?true:false;
					final boolean lEnable = newValues[5]==1?true:false;
					rJoint.enableMotor(mEnable);
					rJoint.enableLimit(lEnable);
				}
				else
				if (joint instanceof WheelJoint)
				{
					final WheelJoint rJoint = (WheelJoint)joint;
					
					rJoint.setMotorSpeed(newValues[0]);
					rJoint.setSpringDampingRatio(newValues[1]);
					rJoint.setSpringFrequencyHz(newValues[2]);
					rJoint.setMaxMotorTorque(newValues[3]);
				}
				else
				if (joint instanceof DistanceJoint)
				{
					final DistanceJoint rJoint = (DistanceJoint)joint;
					
					rJoint.setDampingRatio(newValues[0]);
					rJoint.setFrequency(newValues[1]);
					rJoint.setLength(newValues[2]);
				}
				else
				if (joint instanceof PrismaticJoint)
				{
					final PrismaticJoint rJoint = (PrismaticJoint)joint;
					
					// Here slots 0 and 1 hold the lower and upper limits, unlike the revolute
					// layout.
					rJoint.setLimits(newValues[0],  newValues[1]);
					rJoint.setMotorSpeed(newValues[2]);
					rJoint.setMaxMotorForce(newValues[3]);
					final boolean mEnable = newValues[4]==1?true:false;
					final boolean lEnable = newValues[5]==1?true:false;
					rJoint.enableMotor(mEnable);
					rJoint.enableLimit(lEnable);
				}
				break;
			default:
				// Any tween type other than 1 trips this when assertions are enabled; otherwise
				// nothing is written.
				assert false;
		}
	}

}
