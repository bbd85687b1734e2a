/*
 * Keeps one cell of the collision matrix in step with its checkbox and logs the row's resulting
 * mask. The mask ORs the collision source table entries of every checked column. For example, with
 * sources 1, 2 and 4 in columns 0 to 2 and columns 0 and 2 checked, the mask is 5. The matrix
 * array is the one the dialog took from the current project, so the change lands in the project
 * directly.
 */
package app.editor;

import app.core.ProjectManager;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CollisionCheckListener extends ChangeListener {
    final CollisionMatrixDialog dialog;

    final boolean[][] matrix;

    final int row;

    final int j;

    final CheckBox checkBox;

    CollisionCheckListener(CollisionMatrixDialog dialog, boolean[][] a, int row, int j,
            CheckBox c) {
        this.dialog = dialog;
        matrix = a;
        this.row = row;
        this.j = j;
        checkBox = c;
    }

    @Override
    public void changed(ChangeEvent event, Actor actor) {
        matrix[row][j] = checkBox.isChecked();
        {
            // recompute the row's collision mask and log it
            short collisionMask = 0;
            // Columns run from 0 to 15, matching the dialog's 16 checkboxes per row, so the source
            // table needs at least 16 entries.
            for (int col = 0; col < 16; col++) {
                if (matrix[row][col]) {
                    collisionMask |= ProjectManager.getCurrentProject().mCollisionSourceTable.get(col);
                }
            }
            String log="a[" + row + "]";
            for (int col = 0; col < 16; col++) {
                log += " | "+ matrix[row][col];
            }
            log +=" = "+collisionMask;
            System.out.println(log);
        }
    }
}
