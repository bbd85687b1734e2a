/*
 * Modal two-pane dialog for browsing and editing materials, with a searchable list on the left and
 * a MaterialEditor for the selected material on the right. The list and the button listeners share
 * the caller's materials list, which is sorted by alias in place on opening. Typing in the search
 * field or creating a material only sets dirty, and act then rebuilds the list at most once per
 * frame. showMaterial swaps editors and disposes the old one, and remove disposes the last.
 */
package app.editor;

import app.editor.io.MaterialOwner;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Collections;

public final class MaterialManagerDialog extends Dialog {

    /**
     * This is the caller's list itself, and the create, 9patch and delete listeners receive the
     * same object.
     */
    private ArrayList<MaterialOwner> materials;

    /**
     * Detached during each list rebuild in act, so rebuilding does not swap the editor.
     */
    ChangeListener selectionListener;

    /**
     * Starts true, so the first act builds the list from the search filter.
     */
    boolean dirty = true;

    List materialList;

    private TextField searchField;

    private EditorTable detailPane;

    public MaterialManagerDialog(Skin skin, final ArrayList<MaterialOwner> materials) {
        super("Material Manager | Material Texture & Color ", skin.get("dialog", WindowStyle.class));

        selectionListener = new MaterialSelectionListener(this, materials, skin);

        this.materials = materials;

        // The sort is in place, so the caller's list order changes too.
        Collections.sort(this.materials, new AliasComparator(this));

        final EditorTable containerLeft = new EditorTable(skin);
        containerLeft.align(Align.top);

        materialList = new List(skin);
        materialList.setItems(this.materials);
        materialList.addListener(selectionListener);
        searchField = new TextField("", skin);
        searchField.setTextFieldListener(new SearchFieldListener(this));

        ScrollPane listScroller = new ScrollPane(materialList, skin);
        listScroller.setScrollbarsOnTop(true);
        listScroller.setFadeScrollBars(false);
        listScroller.setFlingTime(0.2f);
        listScroller.setOverscroll(false, false);

        Table manageButtonsTable = new Table(skin);
        TextButton addMaterialButton = new TextButton("Create Material", skin);
        TextButton addNPatchButton = new TextButton("Create 9patch", skin);
        addMaterialButton.addListener(new CreateMaterialListener(this, skin, materials));
        addNPatchButton.addListener(new NinePatchCreateListener(this, skin, materials));

        TextButton deleteMaterialButton = new TextButton("Delete", skin);
        deleteMaterialButton.addListener(new NinePatchDeleteListener(this, skin, materials));

        manageButtonsTable.add(addMaterialButton);
        manageButtonsTable.add(addNPatchButton);
        manageButtonsTable.add(deleteMaterialButton);
        manageButtonsTable.add(new Label("Search", skin)).padLeft(10f);
        manageButtonsTable.add(searchField);

        containerLeft.add(manageButtonsTable);
        containerLeft.row();
        containerLeft.add(listScroller).pad(1).width(540).height(670).fill();

        detailPane = new EditorTable(skin);
        detailPane.align(Align.top);

        add(new SplitPane(containerLeft, detailPane, false, skin)).fill().pad(4).align(Align.top)
                .maxHeight(700).maxWidth(1100).minWidth(1100);

        row();
        final TextButton saveButton = new TextButton("Save project", skin);
        saveButton.addListener(new ApplyPhysicsAndHideListener(this));
        add(saveButton).align(1).colspan(2);
        // Enter closes with result true, and Escape with result false.
        key(Keys.ENTER, true);
        key(Keys.ESCAPE, false);
        setModal(true);

        // With an empty list, the detail pane stays empty until a selection is made.
        if (this.materials.size() > 0) {
            showMaterial(this.materials.get(0), skin);
        }

        pack();
    }

    final void showMaterial(MaterialOwner material, Skin skin) {
        // Removes the previous editor, releasing its preview texture, before building one for
        // this material.
        if (detailPane.hasChildren()) ((MaterialEditor) detailPane.getChild(0)).dispose();
        detailPane.clear();
        final MaterialEditor editor = new MaterialEditor(skin, material);

        detailPane.add(editor).fill();
        detailPane.pack();
    }

    @Override
    public boolean remove() {
        // The last editor's preview texture is released with the dialog.
        if (detailPane.hasChildren()) ((MaterialEditor) detailPane.getChild(0)).dispose();
        return super.remove();
    }

    @Override
    public void act(float delta) {
        super.act(delta);

        // dirty is cleared before the rebuild, so several keys typed within one frame lead to a
        // single rebuild.
        if (!dirty) {
            return;
        }

        dirty = false;

        if (materialList == null) {
            return;
        }
        if (materials == null) {
            return;
        }

        // rebuild the list from the search filter without firing selection changes
        materialList.removeListener(selectionListener);

        ArrayList result = new ArrayList();

        for (Object object : materials) {

            MaterialOwner material = (MaterialOwner) object;

            // A search of * or a blank search shows every material. Otherwise the test is a
            // case-insensitive substring match on the material's toString, so "wa" matches "Wall".
            // That test uses the untrimmed text, so a trailing space must match too.
            if (searchField.getText().trim().equalsIgnoreCase("*")) {
                result.add(material);
                continue;
            }

            if (searchField.getText().toString().trim().length() == 0) {
                result.add(material);
                continue;
            }

            if (material.toString().toLowerCase().contains(searchField.getText().toLowerCase())) {
                result.add(material);
            }
        }

        // The shown items are a filtered array copy in the shared list's order, so materials
        // appended by the create prompt appear at the end.
        materialList.setItems(result.toArray());

        materialList.addListener(selectionListener);
    }
}
