/*
 * Modal dialog that edits the current project's collision matrix in place. It shows one row per
 * collision source, holding its number, an editable alias and 16 checkboxes, under a header of
 * labels built from the aliases. Alias fields and checkboxes write into the project through their
 * listeners as the user works. The save button saves the project and hides the dialog, while
 * Escape hides it without saving, though edits already written stay in memory.
 */
package app.editor;

import app.core.ProjectManager;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Align;

public final class CollisionMatrixDialog extends Dialog
{

    private boolean  firstFrame = true;

    public CollisionMatrixDialog(Skin skin)
    {
        super("Collision Matrix", skin.get("dialog", WindowStyle.class));

        EditorTable container = new EditorTable(skin);
        container.align(Align.top);

        // This array is handed to every checkbox listener, so clicks write straight into the
        // project's matrix.
        final boolean[][] a = ProjectManager.getCurrentProject().mCollisionMatrix;

        Table t = new Table(skin);
        t.defaults().pad(1).align(Align.left);

        // The three corner cells sit above the number, alias and spacer columns of the rows below.
        Label cornerSourceShortLabel = new Label("Short", skin);
        t.add(cornerSourceShortLabel).align(Align.bottom);
        Label cornerSourceAliasLabel = new Label("Alias", skin);
        t.add(cornerSourceAliasLabel).align(Align.bottom);
        Label cornerLabel = new Label(" ", skin);
        t.add(cornerLabel).minWidth(50).maxWidth(50);

        // header row: one narrow column per collision source, labelled by its alias
        int i = 0;
        // i pairs the nth source with the nth alias, so the alias list must be at least as long as
        // the source table.
        for (final Short source : ProjectManager.getCurrentProject().mCollisionSourceTable)
        {
            final String alias = ProjectManager.getCurrentProject().mCollisionSourceAliases.get(i);
            final Label sourceLabel = new Label(GeometryUtils2.charsOnSeparateLines(alias), skin);
            t.add(sourceLabel).minWidth(30).maxWidth(30).align(Align.bottomLeft).padLeft(5);
            i++;
        }
        t.row();

        i = 0;
        for (final Short source : ProjectManager.getCurrentProject().mCollisionSourceTable)
        {
            final Label sourceShortLabel = new Label(String.valueOf(source), skin);
            t.add(sourceShortLabel);
            final TextField aliasField = new TextField(ProjectManager.getCurrentProject().mCollisionSourceAliases.get(i), skin);
            t.add(aliasField);
            // Captured per row so that each alias field's listener writes its own entry.
            final int selectedSourceCellIndex = i;
            aliasField.setTextFieldListener(new AliasFieldListener(this, selectedSourceCellIndex,
                    aliasField));
            // i is incremented before the checkboxes are built, so they use i - 1 as this row's
            // index.
            i++;
            final Label sourceLabel = new Label("", skin);
            t.add(sourceLabel).minWidth(50).maxWidth(50);
            // Each row always has 16 columns, whatever the number of sources, so every matrix row
            // must hold at least 16 entries.
            for (int j = 0; j < 16; j++)
            {
                final CheckBox cb = new CheckBox("", skin);
                t.add(cb);
                cb.setChecked(a[i - 1][j]);
                cb.addListener(new CollisionCheckListener(this, a, i - 1, j, cb));
            }
            t.row();
        }

        container.add(t);

        add(container).fill().pad(2).maxHeight(500).minHeight(500);

        row();
        final TextButton saveButton = new TextButton("Save project", skin);
        saveButton.addListener(new SaveAndHideListener(this));
        // Align value 1 is center, and the button spans two columns.
        add(saveButton).align(1).colspan(2);
        key(Keys.ESCAPE, false);
        setModal(true);

        pack();
    }

    @Override
    public void act(float delta)
    {
        super.act(delta);
        if (firstFrame)
        {
            firstFrame = false;
        }
    }

}
