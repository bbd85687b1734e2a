/*
 * Points at a shared material by UUID and resolves it lazily, caching the result in a transient
 * field. setMaterialUUID clears that cache so the next getMaterial looks the new UUID up. An
 * optional colour override, null by default, takes precedence over the material's shared colour.
 */
package app.editor.io;

import app.core.GameApp;
import app.editor.EditorState;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class DefinitionMaterialInstance extends _SharedDefinition {


	private transient MaterialOwner materialInstanceTransient = null;
	/**
	 * Starts at the editor's default material, so a fresh instance resolves to it without being
	 * set.
	 */
	private String				    materialUUID          = EditorState.defaultMaterial;
	private Color					materialColorOverride = null;
	transient Image				   material_preview;


	/** looks the material up in the project's material instances */
	public static MaterialOwner findMaterialInstance(String materialUUID,Object source) {

		// The default material is matched case-insensitively and, only in editor mode, is looked
		// up under its name with ".png" appended.
		if (materialUUID.equalsIgnoreCase(EditorState.defaultMaterial) && GameApp.instance.editorMode)
			materialUUID+=".png";

			return DefinitionProject.mMaterialInstances.get(materialUUID);
	}

	public MaterialOwner getMaterial()  {
		// A lookup that yields null is not cached, so the search is repeated on each call until it
		// finds something.
		if (materialInstanceTransient == null)
			materialInstanceTransient = findMaterialInstance(materialUUID,this);

		return materialInstanceTransient;
	}

	public Color getMaterialColor() {
		// With no override this reads the shared colour from the resolved material, so it depends
		// on getMaterial finding one.
		return getMaterialColorOverride() != null ? getMaterialColorOverride() : getMaterial().getSharedColor();
	}

	public Color getMaterialColorOverride() {return this.materialColorOverride;}

	public String getMaterialUUID() {return materialUUID;}

	@Override
	public void onCreateUI(Table panel,Skin skin,boolean root) {

		super.onCreateUI(panel, skin, root);

		final TextButton but_browseTextures = new TextButton("...", skin);
		final MaterialOwner material = getMaterial();
		but_browseTextures.addListener(   new MaterialTextureListener(this, skin));

		panel.add(new Label("Material", skin)).align(8);
		// Any failure while building the preview, for example a missing material or texture, is
		// printed and the row continues with only the browse button.
		try {
			material_preview = new Image(material.getTexture().getTextureInstance());
			panel.add(material_preview).
			maxWidth(20f).maxHeight(20f).align(8);
		}
		catch (Exception e) {
			e.printStackTrace();
		}

		panel.add(but_browseTextures).size(20f).align(8);
		panel.row();
	}

	public void setMaterialColorOverride(Color color) {
		materialColorOverride = color;
	}

	public void setMaterialUUID(MaterialOwner mat) {setMaterialUUID(mat.getUUID());}

	public void setMaterialUUID(String uuid) {
			materialUUID = uuid;
		// Clearing the cache here keeps getMaterial from returning the material of the previous
		// UUID.
		materialInstanceTransient = null;
	}
}
