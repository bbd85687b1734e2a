/*
 * Select row for a DefinitionJoint's joint type; choosing a type swaps in a new Box2D joint
 * definition of that type. The row shows the current type through getDefaultValue, and onSelected
 * builds a fresh definition only when the selection differs.
 */
package app.editor.io;

import com.badlogic.gdx.physics.box2d.JointDef.JointType;
import com.badlogic.gdx.physics.box2d.joints.DistanceJointDef;
import com.badlogic.gdx.physics.box2d.joints.FrictionJointDef;
import com.badlogic.gdx.physics.box2d.joints.GearJointDef;
import com.badlogic.gdx.physics.box2d.joints.MotorJointDef;
import com.badlogic.gdx.physics.box2d.joints.MouseJointDef;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;
import com.badlogic.gdx.physics.box2d.joints.PulleyJointDef;
import com.badlogic.gdx.physics.box2d.joints.RevoluteJointDef;
import com.badlogic.gdx.physics.box2d.joints.RopeJointDef;
import com.badlogic.gdx.physics.box2d.joints.WeldJointDef;
import com.badlogic.gdx.physics.box2d.joints.WheelJointDef;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import app.editor.GenericSelectRow;

final class JointTypeField extends GenericSelectRow {
    final DefinitionJoint joint;

    /**
     * Assigned before super, so it is already set while the GenericSelectRow constructor runs.
     */
    JointTypeField(DefinitionJoint joint, Table parent, Skin skin, Class enum_type, String label) {
        this.joint = joint;
        super(parent, skin, enum_type, label);
    }

    @Override
    public Object getDefaultValue() {
        return joint.mJointDef.type;
    }

    @Override
    public void onSelected(Object new_value) {
        JointType jointType = (JointType) new_value;
        // super.onSelected runs for every selection, even a repeat of the current type.
        super.onSelected(jointType);
        // Selecting the type already in use keeps the existing definition and its settings.
        if (joint.mJointDef.type == jointType) {
            return;
        }

        /*replace JointDef */
        switch (jointType) {
            // Each case installs a new default definition whose constructor sets its type, so
            // settings of the old definition, such as its bodies, are not carried over. A type
            // with no case, such as Unknown, leaves mJointDef as it was.
            case RevoluteJoint:
                joint.mJointDef = new RevoluteJointDef();
                break;
            case DistanceJoint:
                joint.mJointDef = new DistanceJointDef();
                break;
            case FrictionJoint:
                joint.mJointDef = new FrictionJointDef();
                break;
            case GearJoint:
                joint.mJointDef = new GearJointDef();
                break;
            case MotorJoint:
                joint.mJointDef = new MotorJointDef();
                break;
            case MouseJoint:
                joint.mJointDef = new MouseJointDef();
                break;
            case PrismaticJoint:
                joint.mJointDef = new PrismaticJointDef();
                break;
            case PulleyJoint:
                joint.mJointDef = new PulleyJointDef();
                break;
            case RopeJoint:
                joint.mJointDef = new RopeJointDef();
                break;
            case WeldJoint:
                joint.mJointDef = new WeldJointDef();
                break;
            case WheelJoint:
                joint.mJointDef = new WheelJointDef();
                break;
        }
    }
}
