/*
 * Collapsible window whose content is built by the joint itself through onCreateUI. onKeyDown
 * forwards a key code and stage to the joint's editor key handler and returns false when there is
 * no joint.
 */
package app.editor;

import app.editor.io.DefinitionJoint;
import axl.stages.SimulationStage;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

public final class JointEditorWindow extends CollapsibleWindow
{
	final DefinitionJoint joint;
	
	public JointEditorWindow(Skin skin, DefinitionJoint joint, String title)
	{
		super(title , skin, 8);
		
		this.joint = joint;
		this.joint.onCreateUI(this, skin, true);
		 
		row().fillX().expand();
		pack();
		
		addListener(new JointKeyListener(this));
	}
	
	public static void initialize()
	{
	}
	
	public final boolean onKeyDown(int keycode, SimulationStage stage)
	{
		if(joint != null)
		{
			return joint.onKeyDownEditor(keycode, stage);
		}
		
		return false;
	}
}
