/*
 * Builds a table listing every typed material of the current project, one row per material with a
 * thumbnail, alias and filename, format, wrap modes, filters and a Load button. Header labels go
 * straight into this table; each material row is built as its own Table, collected into an array
 * and shown through a vertically scrolling pane. Each Load button gets a MaterialSelectListener
 * holding that row's index into the same project list. A material whose texture has no instance
 * stops construction after reporting a fatal error.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.MaterialOwner;
import axl.stages.StageEditor;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.gdx.extension.ui.d.a_2;

import java.util.ArrayList;

public final class MaterialsTable extends EditorTable implements Disposable
{
	public final float padding = 4.0f;
	/**
	 * Released by dispose; nothing in this constructor adds to it.
	 */
	public Array<Texture> textures;

	public MaterialsTable(final Skin skin, final MaterialSelectCallback callback, final MaterialSelectorDialog dialog)
	{
		super(skin);
		this.textures = new Array<>();
		this.defaults().align(Align.center).pad(this.padding);

		this.add(new Label("-", skin)).minWidth(64.0f).maxWidth(64.0f);
		this.add(new Label("Material name", skin)).width(100.0f);
		this.add(new Label("Filename", skin)).width(120.0f);
		this.add(new Label("Format", skin)).width(30.0f);
		this.add(new Label("Wrap U", skin)).width(30.0f);
		this.add(new Label("Filters", skin)).width(30.0f);
		this.add(new Label("Opt", skin));
		// Header row; each data row is a separate Table inside the scroll pane below.
		this.row().fillX().minWidth(900.0f).maxWidth(900.0f);

		final ArrayList<MaterialOwner> materials = ProjectManager.currentProject.mMaterialsTyped;
		int i = 0;
		// Sized to the material count so slot i matches the list index given to that row's
		// listener.
		final Table[] buttonsFinal = new Table[materials.size()];

		for (final MaterialOwner mat : materials)
		{
			// Returning here skips the scroll pane, the final row and pack, so the table keeps
			// only its header.
			if (mat.getTexture().getTextureInstance() == null)
			{
				StageEditor.instance.fatalError(
						"Material misconfigured:\nAlias:" + mat.getAlias() + "\ndata:" + mat + "\n" + mat.getUUID());
				return;
			}
			final Table materialTable = new Table(skin);
			materialTable.defaults().padLeft(5.0f).padRight(5.0f).align(Align.left);
			// The thumbnail wraps the material's own texture instance; it is not added to
			// textures, so dispose leaves it alone.
			materialTable
					.add(new Image(new TextureRegion(mat.getTexture().getTextureInstance()))).size(64.0f, 64.0f)
					.align(Align.left).width(64.0f)
					.fillX().pad(this.padding);

			final Table matInfo = new Table(skin);
			matInfo.add(new Label(mat.getAlias(), skin)).align(Align.left).width(210.0f).row();
			matInfo.add(new Label(mat.getTexture().getFilename(), skin)).align(Align.left).fillX();
			matInfo.pack();

			materialTable.add(matInfo).width(200.0f);

			// Format, wrap modes and filters are shown with toString, so each must be non-null.
			final Label formatLabel = new Label(mat.getTexture().format.toString(), skin);

			materialTable.add(formatLabel).align(Align.left).width(90.0f);

			final Table wrapIndicators = new Table(skin);

			wrapIndicators.add(new Label(mat.getTexture().wrapU.toString(), skin)).align(Align.left).row();
			wrapIndicators.add(new Label(mat.getTexture().wrapV.toString(), skin)).align(Align.left);
			wrapIndicators.pack();

			materialTable.add(wrapIndicators).width(90.0f);

			materialTable.add(
					new Label(mat.getTexture().minFilter.toString() + " / " + mat.getTexture().magFilter.toString(), skin))
					.align(Align.left).
					width(90.0f);

			final TextButton select = new TextButton("Load", skin);

			// The listener gets the list and index rather than the material, and looks the
			// material up when clicked.
			select.addListener(new MaterialSelectListener(this, callback, materials, i, dialog));
			materialTable.add(select).minWidth(30.0f).maxWidth(30.0f).align(Align.left).pad(this.padding)
					.padRight(20.0f).fillX();

			materialTable.pack();

			buttonsFinal[i] = materialTable;

			i++;
		}

		// With no materials the scroll pane is skipped and only the header shows.
		if (buttonsFinal.length > 0)
		{
			final a_2<Table> list = new a_2<>(buttonsFinal);
			final ScrollPane listScroll = new ScrollPane(list, skin);
			listScroll.setFadeScrollBars(false);
			// Horizontal scrolling is turned off and vertical scrolling kept, with scroll bars
			// that stay visible.
			listScroll.setScrollingDisabled(true, false);
			// Spans the seven header columns and fixes the list at 750 high.
			this.add(listScroll).minHeight(750.0f).maxHeight(750.0f).colspan(7).pad(0.0f).align(Align.left).fillX();
		}

		this.row();
		this.pack();
	}

	@Override
	public final void dispose()
	{
		// Releases only the textures registered in textures.
		for (final Texture t : this.textures)
		{
			t.dispose();
		}
	}
}
