/*
 * Refreshes a TransformFieldsPanel's x, y and rotation labels from an actor on each call, with z
 * always shown as 0.
 */
package app.editor;

import app.actors.EditorActor;

import com.badlogic.gdx.scenes.scene2d.Action;

final class NodeStatsAction extends Action {
    final TransformFieldsPanel owner;
    final EditorActor node;

    NodeStatsAction(TransformFieldsPanel panel, EditorActor actor) {
        owner = panel;
        node = actor;
    }

    @Override
    public final boolean act(float v) {
        if (node != null){
            owner.xValueLabel.setText(node.getX() + "");
            owner.yValueLabel.setText(node.getY() + "");
            owner.zValueLabel.setText("0");
            owner.rotationValueLabel.setText(node.saveData.mComponentMain.rotationDeg + "");
        }
        // Returning false means the action never finishes, so it stays attached and runs every
        // frame.
        return false;
    }
}
