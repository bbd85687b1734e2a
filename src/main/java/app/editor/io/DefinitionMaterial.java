/*
 * Holds a named texture material: an alias, a tint colour that starts as opaque white, and a
 * texture file source. It also builds the editor rows for picking them from a render definition.
 * Those rows describe the material currently chosen by the given DefinitionRender, which need not
 * be this one. The browse button's listener receives both this object and that render. toString
 * reports texture sizes only while a texture instance is held.
 */
package app.editor.io;

import axl.actors.attachments.ColorAttachment;
import app.core.ProjectManager;
import app.editor.LabeledDivider;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class DefinitionMaterial extends _SharedDefinition
		implements MaterialOwner {

	public String      materialAlias;
	/**
	 * getColor and getSharedColor both hand out this same object, so a caller that changes the
	 * returned Color changes the tint for everyone using this material.
	 */
	private Color      materialColor = new Color(1,1,1,1);
	public DefinitionFileSourceTexture materialTexture    = new DefinitionFileSourceTexture();
	/**
	 * Transient, so serializers that honour the modifier leave it out; it is reassigned each time
	 * the render-options panel finds a loaded texture.
	 */
	transient Image    material_preview;



	public DefinitionMaterial() {}

	public DefinitionMaterial(String name) {setAlias(name);}


	@Override
	public String getAlias() {return materialAlias;}

	@Override
	public Color getColor() {return materialColor;}
	@Override
	public Color getSharedColor() {return materialColor;}

	@Override
	public DefinitionFileSourceTexture getTexture() {return materialTexture;}

	@Override
	public void onCreateUIDefinitionRenderOptions(Table panel, Skin skin,
			boolean root, DefinitionRender definitionRender,ColorAttachment	cAtt) {

		// The inherited rows are added first so the material section appears below them in the
		// panel.
		super.onCreateUI(panel, skin, root);

		final Table table = new Table(skin);
		final TextButton but_browseTextures = new TextButton("...", skin);
		new LabeledDivider("Material", panel, skin);
		but_browseTextures.addListener(new MaterialChooserListener(this, definitionRender, skin));
		// The preview and label below come from the render's material rather than from this
		// object, so the panel shows whatever the render currently points at.
		final MaterialOwner material = definitionRender.getMaterial();


		/// material texture preview
		if (material.getTexture().getTextureInstance() != null) {
			// With no loaded texture instance no preview row is added at all, and material_preview
			// keeps whatever Image it held before.
			material_preview = new Image(material.getTexture().getTextureInstance());
			// align(8) is libGDX Align.left; the align(1) on the preview is Align.center.
			panel.add(new Label("Material", skin)).align(8);
			panel.add(material_preview).maxWidth(50f).maxHeight(50f).align(1).padTop(10).padBottom(10);}

		// String concatenation turns a null alias into the text "null" instead of throwing.
		table.add(new Label("" + material.getAlias(), skin)).width(130f).padLeft(5f).align(8);	/// label
		table.add(but_browseTextures);			/// textures
		table.row();
		panel.add(table).align(8); panel.row();
		new MaterialColorCheckBox(this, panel, skin, "Color shared", definitionRender);			/// define as Shared Material Color
		// The colour field appears only when the render carries its own colour override; otherwise
		// only the shared-colour checkbox is shown.
		if (definitionRender.getMaterialColorOverride() != null) {
			new MaterialColorField(this, panel, skin, definitionRender,cAtt);}
	}

	/** drops the texture instance so that it gets loaded again */
	@Override
	public void refresh() {materialTexture.setTextureInstance(null);}

	@Override
	public void setAlias(String title) {materialAlias = title;}

	@Override
	public void setMaterialTexture(DefinitionFileSourceTexture texture) {materialTexture=texture;}

	@Override
	public String toString() {
		// Without a loaded project the description stops here and never touches the texture.
		if (ProjectManager.currentProject==null) return "no project loaded  ,cannot load material...";

		// The first pair is the base size reported by the file source and the bracketed pair is
		// the loaded texture's real size, e.g. "512x256 (1024x512) |  wood ...".
		if (materialTexture.getTextureInstance() != null)
			return materialTexture.getBaseTextureWidth() + "x" + materialTexture.getBaseTextureHeight() + " ("
			+ materialTexture.getTextureInstance().getWidth() + "x" + materialTexture.getTextureInstance().getHeight()
	         + ") |  " + materialAlias + "    -  file:  " + materialTexture + ", color:"
		     + materialColor + " ) ";

		return "not loaded !!!   |  " + materialAlias + "    -  file:  " + materialTexture + ", color:" + materialColor + " ) ";
	}
}
