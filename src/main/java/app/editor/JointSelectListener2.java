/*
 * Reacts to a change in the joints tree. It stores the first selected node's joint definition as
 * the editor's shared selected joint and opens a joint editor window for it. Any existing tool
 * window is removed first and its position reused, so the new window takes the old one's place on
 * screen.
 */
package app.editor;

import app.editor.io.DefinitionJoint;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Tree;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.Selection;

final class JointSelectListener2 extends ChangeListener {

    JointSelectListener2(JointsActor panel, SimulationStage stage) {
        this.panel = panel;
        this.stage = stage;
    }
    private final JointsActor panel;
    private final SimulationStage stage;

    @Override
    public final void changed(ChangeEvent event, Actor actor) {
        Selection<Tree.Node> selection = this.panel.jointTree.getSelection();

        // An empty selection does nothing, so the previously selected joint stays set.
        if(selection.size()>0){
            System.out.println("sel");

            StageEditor stageEditor = SimulationStage.getStageController();

            Tree.Node selectedNode = selection.first();

            // This cast works because the joints panel stores each definition as its node's value.
            // If the selected node has no value, the shared joint becomes null and no editor
            // opens.
            StageEditor.selectedJoint = (DefinitionJoint) selectedNode.getValue();

            //set up a jointDef editor render.
            if (StageEditor.selectedJoint != null) {
                    // Fallback position, used when no tool window is open yet.
                    Vector2 pos = new Vector2(1280, 600);

                if (stageEditor.toolHandler != null) {
                                pos.set(stageEditor.toolHandler.getX(),stageEditor.toolHandler.getY());
                    stageEditor.getRoot().removeActor(stageEditor.toolHandler);
                    stageEditor.toolHandler = null;

                }

                // The title names the definition class, for example Joint:RevoluteJointDef for a
                // revolute joint.
                stageEditor.toolHandler = new JointEditorWindow(stageEditor.skin, StageEditor.selectedJoint, "Joint:" + StageEditor.selectedJoint.mJointDef.getClass().getSimpleName());

                stageEditor.addActor(stageEditor.toolHandler);

                stageEditor.toolHandler.setPosition(pos.x, pos.y);

                JointEditorWindow.initialize();

            }

        }
    }
}
