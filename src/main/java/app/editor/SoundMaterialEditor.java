package app.editor;

import app.editor.io.SoundEntity;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

public final class SoundMaterialEditor extends EditorTable {

	transient SoundEntity material;
	TextField sourceField;

	public SoundMaterialEditor(Skin skin, SoundEntity material) {
		super(skin);
		this.material = material;

		Table parent = this;
		// create default padding on items
		parent.defaults().align(Align.left).pad(1);

		new LabeledDivider("Material@" + material.getUUID(), parent, skin);
		// create own add bar for UUID
		TextField uuidField = new TextField(material.getUUID(), skin);
		parent.add(uuidField).colspan(3);
		parent.row();


		new SoundAliasRow(this, "Alias", parent, skin, material);
		parent.row();

		// source file row with a chooser button
		parent.add(new Label("Source file", skin)).colspan(2);
		sourceField = new TextField("", skin);
		// Starts with the current sound file name; no file or a null name shows as "null".
		sourceField.setText("" + (material.getSoundFile() == null ? null : material.getSoundFile().getFilename()));
		parent.add(sourceField);
		TextButton fileButton = new TextButton("...", skin);
		fileButton.addListener(new SoundFileButtonListener(this, material, skin));
		parent.add(fileButton);
		parent.row();

		// The material adds its own rows below these, and pack sizes the table to the result.
		this.material.onCreateUI(parent, skin, true);
		pack();
	}
}
