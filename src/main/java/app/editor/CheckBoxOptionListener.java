/*
 * Forwards each change of a CheckBoxOption's check box to the option's onToggle, passing the box's
 * checked state as it is after the change.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;

final class CheckBoxOptionListener extends ChangeListener{
	
	
	final CheckBoxOption owner;
	
	CheckBoxOptionListener(CheckBoxOption arg0) {
		super();
		owner = arg0;
	}

	@Override
	public final void changed(ChangeEvent arg0, Actor arg1) {
		owner.onToggle( owner.checkBox.isChecked() );
	}
	

}
