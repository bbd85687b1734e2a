package app.editor;

import app.properties.PropertyHolder;
import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CreatePropertyListener extends ChangeListener {

	final NewPropertyDialog dialog;
	final TextField nameField;
	final PropertyHolder holder;
	CreatePropertyListener(NewPropertyDialog np,TextField t, PropertyHolder obj) {
		super();
		dialog = np;
		nameField = t;
		holder = obj;
	}
	@Override
	public final void changed (ChangeEvent event, Actor actor) {
		boolean skip = false;
		// The existence check and the key stored below both use the trimmed name. Case is kept,
		// since keys such as "pshName" are read back as typed.
		String s = nameField.getText().trim();
		// A failed check shows a message and keeps the dialog open.
		if(holder.containsKey(s)){
			skip = true;
			StageEditor.instance.showSystemMessage("Key exists");
		}else if(dialog.definition==null){
			skip = true;
			StageEditor.instance.showSystemMessage("Object is null" );
		}
		if(!skip){
			 holder.setDefinition(s,dialog.definition);
			
			// Marks the world changed and closes only after the definition is stored.
			WorldManagerDialog.markDirty();
			dialog.hide();
		}
		
		
	}
}
