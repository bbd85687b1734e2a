/*
 * After the base click handling, reads the first selected node of the owner's tree. When that
 * node's value is a SimulationStage, it becomes the scene shown in StageEditor. Nodes holding
 * other values, and an empty selection, are ignored.
 */
package app.editor;

import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Tree.Node;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class TreeSelectClickListener extends ClickListener {
    final ProjectStructureDialog owner;

    TreeSelectClickListener(ProjectStructureDialog owner)
    {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        super.clicked(event, x, y);
        if (owner.tree.getSelection().first() != null) {
            Object object = ((Node) owner.tree.getSelection().first()).getValue();
            if (object instanceof SimulationStage) {
                SimulationStage obj = (SimulationStage) ((Node) owner.tree.getSelection().first()).getValue();
                StageEditor.instance.setScene(obj);
            }
        }
    }
}
