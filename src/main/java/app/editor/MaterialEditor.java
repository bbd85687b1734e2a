/*
 * Builds the property panel for one material: fields for its UUID and texture UUID, its class, an
 * alias row, and the texture filename with a chooser button. When that filename names a regular
 * file in the project's textures directory, the file is loaded as a texture for a preview,
 * followed by texture option rows and width and height fields. A colour row and the material's own
 * rows come last, then the table is packed. The loaded preview texture is owned by this editor and
 * released through dispose.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.MaterialOwner;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.utils.Align;

public final class MaterialEditor extends EditorTable
{
	final int flags = 0;
	MaterialOwner material;
	/**
	 * Holds the texture filename; its text also decides which file the preview loads.
	 */
	private TextField textureField;
	Image preview;
	/**
	 * The preview's own texture, loaded by this editor; null without a preview.
	 */
	private Texture texture;

	public MaterialEditor(final Skin skin, final MaterialOwner materialOwner)
	{
		super(skin);
		this.material = materialOwner;

		this.defaults().align(Align.left).pad(1.0f);

		final TextField uidEdit = new TextField(materialOwner.getUUID(), skin);
		this.add(new Label("materialUUID", skin)).colspan(2);
		this.add(uidEdit).colspan(1).minWidth(200).maxWidth(200);
		this.row();

		// A material without a texture shows an empty texture UUID instead of failing on null.
		final String textureUUIDText = materialOwner.getTexture() != null ? materialOwner.getTexture().getUUID() : "";
		final TextField textureUidEdit = new TextField(textureUUIDText, skin);
		this.add(new Label("textureSourceUUID", skin)).colspan(2);
		this.add(textureUidEdit).colspan(2).minWidth(200).maxWidth(200);
		this.row();

		this.add(new Label("Class", skin)).colspan(2);

		// Shows Class.toString, so the text reads "class " followed by the full class name.
		this.add(new Label("" + materialOwner.getClass(), skin)).colspan(1).minWidth(200).maxWidth(200);
		this.row();
		new AliasField(this, "Alias", this, skin, materialOwner);

		this.row();
		this.add(new Label("Texture", skin)).colspan(2);

		this.textureField = new TextField("", skin);
		// The filename is used below as a path relative to the project's textures directory.
		this.textureField.setText(materialOwner.getTexture() != null ? "" + materialOwner.getTexture().getFilename() : "");

		this.add(this.textureField);

		final TextButton imageChooserButton = new TextButton("...", skin);
		imageChooserButton.addListener(new TextureChooserListener(this, skin, materialOwner));
		this.add(imageChooserButton);
		this.row();

		FileHandle preview = ProjectManager.getTypeDirectory(ClippedFileType.textures)
				.child(this.textureField.getText());

		// Only a regular file gets a preview; a missing file or a directory leaves texture null
		// and skips the preview and size rows.
		if (preview.exists() && !preview.isDirectory())
		{
			texture = new Texture(preview);
			this.preview = new Image(texture);
			// The Image starts at the texture's pixel size, so e.g. a 200x100 texture gives 2.0
			// and the preview is drawn 100 by 50.
			final float textureRatio = this.preview.getWidth() / this.preview.getHeight();

			// The preview is tinted with the material's shared colour.
			this.preview.setColor(this.material.getSharedColor());

			this.add(this.preview).size(textureRatio * 50.0f, 50.0f).colspan(4).pad(10.0f);

			this.row();

			new PixmapFormatRow(this, this, skin, Pixmap.Format.class, "Format");
			new WrapURow(this, this, skin, Texture.TextureWrap.class, "Wrap U");
			new WrapVRow(this, this, skin, Texture.TextureWrap.class, "Wrap V");
			new MipMapRow(this, this, skin, "genMipMaps");
			new MinFilterRow(this, this, skin, Texture.TextureFilter.class, "minFilter");
			new MagFilterRow(this, this, skin, Texture.TextureFilter.class, "magFilter");
		}

		// Texture is only assigned in the preview branch above, so this runs exactly when a
		// preview was built.
		if (texture != null)
		{
			// From the loaded file's pixel size, e.g. 256x128 gives 2.0; handed to the width
			// listener together with the height field.
			final double widthToHeight = (double) texture.getWidth() / texture.getHeight();

			this.add(new Label("Width", skin));

			// The editable fields show the material's stored base size, while the px labels beside
			// them show the loaded file's actual size.
			final TextField textureWidth = new TextField("" + this.material.getTexture().getBaseTextureWidth(), skin);

			this.add(new Label(texture.getWidth() + "px", skin));
			this.add(textureWidth);
			this.row();

			final TextField textureHeight = new TextField("" + this.material.getTexture().getBaseTextureHeight(),
					skin);
			this.add(new Label("Height (read-only)", skin));
			this.add(new Label(texture.getHeight() + "px", skin));
			this.add(textureHeight);
			this.row();

			// One filter instance is shared by both size fields.
			final DigitsOnlyFilter filter = new DigitsOnlyFilter(this);
			textureWidth.setTextFieldFilter(filter);
			textureHeight.setTextFieldFilter(filter);

			textureWidth.setTextFieldListener(new TextureWidthListener(this, widthToHeight, textureHeight));
		}

		// The colour row is added whether or not a texture was found.
		new ColorPropertyRow(this, this, skin);

		// The material appends its own type-specific rows after the common ones.
		materialOwner.onCreateUI(this, skin, true);

		// Sizes the table to its preferred size once every row has been added.
		this.pack();
	}

	/**
	 * Releases the preview texture that this editor loaded.
	 */
	public void dispose()
	{
		// Without a preview, texture is null and there is nothing to release.
		if (texture != null) texture.dispose();
	}
}
