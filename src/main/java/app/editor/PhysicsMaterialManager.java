/*
 * Modal dialog for editing physics material definitions held in a caller-owned ArrayList. The left
 * side lists the materials; selecting one rebuilds the right panel with a PhysicsMaterialEditor
 * for it. New and Delete open dialogs that change the same ArrayList and set dirty, and act then
 * copies the ArrayList into the list widget and shows the selected material again. List positions
 * must match ArrayList positions, because a selection is passed on as an index.
 */
package app.editor;

import app.editor.io.DefinitionMaterialPhysics;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.SplitPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;

import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * <pre>
 * 
 * Manage and edit physics materials.
 * 
 * </pre>
 */
public final class PhysicsMaterialManager extends Dialog {
	
	/**
	 * Package-private so that the delete dialog and the select listener can read the selected
	 * index.
	 */
	List<DefinitionMaterialPhysics> materialList;
	private ArrayList<DefinitionMaterialPhysics> materials;
	private EditorTable detailPanel;
	private Skin skin;
	/**
	 * Starts true, so the first act rebuilds the list and detail panel. The create and delete
	 * dialogs set it after they change materials.
	 */
	boolean dirty = true;
	
	/**
	 * Kept in a field so act can detach and re-attach this same listener.
	 */
	ChangeListener selectionListener;
	
	public PhysicsMaterialManager (Skin skin, ArrayList<DefinitionMaterialPhysics> materials) {
		super("Material Manager | Physics Materials ", skin.get("dialog", WindowStyle.class));
		
		// Created before the fields below are set, so it is handed materials and skin directly.
		selectionListener = new PhysicsMaterialSelectListener(this, materials, skin);
		
		this.materials=materials;
		this.skin=skin;
		
		EditorTable leftPanel = new EditorTable(skin);
		leftPanel.align(Align.top);
		
		materialList = new List<DefinitionMaterialPhysics>(skin);
	    // The list widget holds a copy in an Array, so later changes to materials appear only
	    // after the dirty refresh in act.
	    Array<DefinitionMaterialPhysics> arr = new Array<DefinitionMaterialPhysics>();
	    for (DefinitionMaterialPhysics s : materials)
	    	arr.add(s);
		materialList.setItems(arr);
		materialList.addListener(selectionListener);
		final ScrollPane listPane = new ScrollPane(materialList, skin);
		Table btnTabl = new Table(skin);
		TextButton newButton = new TextButton("New", skin);
		newButton.addListener(new PhysicsMaterialCreateListener( this,skin, materials));
		TextButton deleteButton = new TextButton("Delete", skin);
		deleteButton.addListener(new PhysicsMaterialDeleteListener(this,skin,materials));
		btnTabl.add(newButton);
		btnTabl.add(deleteButton);
		
		leftPanel.add(btnTabl);
		leftPanel.row();
		leftPanel.add(listPane).pad(4).minWidth(380).maxWidth(400).height(370).fill();
		
		detailPanel = new EditorTable(skin);
		detailPanel.align(Align.top);
		SplitPane pane = new SplitPane(leftPanel, detailPanel, false, skin);
		
		add(pane).fill().pad(4).align(Align.top).maxHeight(400).maxWidth(800).minWidth(800);
		
		row();
		TextButton saveButton = new TextButton("Save project", skin);
		// Saving writes the whole project, not only these materials, and then hides this dialog.
		saveButton.addListener(new PhysicsManagerSaveListener(this));
		add(saveButton).align(Align.center).colspan(2);
		
		
		// Enter and Escape close the dialog with a true or false result.
		key(Keys.ENTER, true);
		key(Keys.ESCAPE, false);
		setModal(true);
		
		// If the list is non-empty, the constructor shows the first material; with no materials
		// the detail panel stays empty.
		if (materialList.getItems().size >0 && materialList.getSelectedIndex() >=0)
		showMaterial( 0, this.materials, skin);
		
		pack();
		
	}
	
	
	
	/**
	 * Replaces the detail panel's contents. An index of -1 or an empty list leaves the panel
	 * blank, and pack then sizes it to what it holds.
	 */
	final void showMaterial (int index, ArrayList<DefinitionMaterialPhysics> materials, Skin skin) {
		
		detailPanel.clear();
		if (index>=0 && materials.size()>0) {
			DefinitionMaterialPhysics currentMaterial = materials.get(index);
			PhysicsMaterialEditor editor = new PhysicsMaterialEditor(null, skin, currentMaterial);
			detailPanel.add(editor).fill();
		}
		
		detailPanel.pack();
		
	}
	
	@Override
	public final void act(float delta) {
		super.act(delta);
		
		if (dirty) {
			// Cleared before the rebuild, so one change to the flag triggers exactly one refresh.
			dirty = false;
			if (materialList != null && materials != null) {
				// The listener is detached while the items are reset; the panel is then shown once
				// for the list's new selection.
				materialList.removeListener(selectionListener);
				Array<DefinitionMaterialPhysics> arr = new Array<DefinitionMaterialPhysics>();
			    for (DefinitionMaterialPhysics s : materials)
			    	arr.add(s);
				materialList.setItems(arr);
				materialList.addListener(selectionListener);
				showMaterial(materialList.getSelectedIndex(), materials, skin);
			}
		}
	}
	
}
