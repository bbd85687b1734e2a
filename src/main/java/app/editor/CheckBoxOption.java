package app.editor;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

/*
 * Labelled check box row added to a table; subclasses supply the value
 * and react to toggles.
 */
public class CheckBoxOption extends Actor {

	Label nameLabel;
	CheckBox checkBox;

	public void onToggle(boolean value) {
	}

	/**
	 * Default is true. readValue runs inside the constructor, so subclasses set the fields it
	 * reads before calling super.
	 */
	public boolean readValue() {
		return true;
	}

	public CheckBoxOption(Table w, Skin skin, String name) {
		// Rows before and after keep the label and check box on their own row.
		w.row();
		nameLabel = new Label(name, skin);

		checkBox = new CheckBox("", skin);

		w.add(nameLabel).align(Align.left);
		w.add(checkBox).colspan(2).left();

		w.row().left();
		
		checkBox.setChecked(readValue());
		checkBox.addListener(new CheckBoxOptionListener(this));

	}

}
