/*
 * Builds an editor panel for a physics material: a divider titled with its UUID, an alias row, and
 * then the material's own controls, packed to fit.
 */
package app.editor;

import app.editor.io.DefinitionMaterialPhysics;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Align;

public final class PhysicsMaterialEditor extends EditorTable {

	transient DefinitionMaterialPhysics material;
	/** the body being edited, if any */
	public final Body body;

	public PhysicsMaterialEditor(Body body, Skin skin, DefinitionMaterialPhysics material) {
		super(skin);
		this.body = body;
		this.material = material;

		Table parent = this;
		// create default padding on items
		parent.defaults().align(Align.left).pad(1);

		new LabeledDivider("Material@" + material.getUUID(), parent, skin);
		parent.row();

		// The alias row is added only when no body is being edited.
		if (this.body == null) {
			new MaterialAliasRow(this, "Alias", parent, skin, material);
			parent.row();
		}

		// The material appends its rows last, so pack runs after it to size the table to every
		// row.
		this.material.onCreateUI(parent, skin, true);
		pack();
	}
}
