/*
 * Builds a modal dialog for adding a named custom property to a PropertyHolder. The user types a
 * key, picks a registered _SharedDefinition class and presses Create, handled by
 * CreateButtonListener. Once definition is set, refreshPropertyUI draws its editor into
 * instanceTable and wires Add to CreatePropertyListener. That listener rejects an existing key or
 * a null definition; otherwise it stores the definition under the trimmed key, marks the world
 * dirty and hides the dialog.
 */
package app.editor;

import app.core.ClippedApp;
import app.editor.io._SharedDefinition;
import app.properties.PropertyHolder;
import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Iterator;

public class NewPropertyDialog extends Dialog {

	private Table instanceTable;
	/**
	 * While this is null, refreshPropertyUI does nothing and the Add handler refuses to store
	 * anything.
	 */
	public _SharedDefinition definition;
	private ChangeListener createListener;
	private TextButton addButton;
 
	public NewPropertyDialog(Skin skin, PropertyHolder propsObject) {

		super("New custom property ( _SharedDefinition )", skin, "dialog");
		row();
		this.key(Keys.ENTER, true);
		this.key(Keys.ESCAPE, false);
		this.setModal(true);
		 

		Label nameLabel = new Label("Key", skin);
		add(new Label("Key", skin));
		TextField nameField = new TextField("abc", skin);
		add(nameField);
		// Created here but attached to addButton only in refreshPropertyUI, so Add has no handler
		// until a definition is shown.
		this.createListener = new CreatePropertyListener(this, nameField, propsObject);
		 
		add(new Label("Value Type", skin));
		@SuppressWarnings({ "rawtypes" })
		Array<Class> v = new Array<Class>();

		try {
			// Lists the classes registered with the Kryo loader, the only ones a saved definition
			// can hold, since the loader requires registration.
			@SuppressWarnings("rawtypes")
			Iterator it = ClippedApp.instance.loader.registeredClassNames.iterator();
			while (it.hasNext()) {
				try {
					// asSubclass throws ClassCastException for unrelated classes, and the catch
					// skips them, as it skips primitive names such as boolean, which forName cannot
					// load. So v holds _SharedDefinition and its subclasses.
					Class k = Class.forName((String) it.next());
					Class<? extends _SharedDefinition> kasted = k.asSubclass(_SharedDefinition.class);
					if (kasted != null) {
						v.add(k);
					}
				} catch (Exception e) {
					// not a shared def
				}
			}

		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}

		SelectBox<Class> op1 = new SelectBox<Class>(skin);
		 
		op1.setItems(v);

		add(op1);

		TextButton createButton = new TextButton("Create", skin);
		createButton.addListener(new CreateButtonListener(this, op1));
		add(createButton);

		this.row();
		instanceTable = new Table(skin);
		// Spans seven columns, filling the width and aligned left, to hold the definition's
		// editing widgets.
		this.add(instanceTable).colspan(7).fillX().expandX().align(Align.left);
		this.addButton = new TextButton("Add", skin);
		this.row();
		this.add(addButton).colspan(5).align(Align.right);
		this.pack();
	}
	
	final void refreshPropertyUI(){
		if(this.definition!=null){
			// Cleared first so that repeated refreshes replace the old widgets instead of stacking
			// them.
			this.instanceTable.clear();
			new LabeledDivider("Property instance", this.instanceTable, StageEditor.instance.skin);
			this.row();
			this.definition.onCreateUI(this.instanceTable,
					StageEditor.instance.skin, true);
			this.row();
			this.definition.createUI(this.instanceTable, StageEditor.instance.skin, null,null);
			// Removing before adding leaves exactly one registration of the listener however often
			// this runs.
			this.addButton.removeListener(createListener);
			this.addButton.addListener(createListener);
			// Repacked because the instance table's content, and so the dialog's size, has
			// changed.
			this.pack();
		}
	} 
}
