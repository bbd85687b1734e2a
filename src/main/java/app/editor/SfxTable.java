/*
 * Builds a list of the current project's sound entities, one row per entry with its alias, sound
 * filename and a Load button, shown below a header row inside a vertically scrolling pane. Each
 * Load button gets an SfxSelectListener holding its index into the same project list, and the
 * entry is looked up only when clicked. With no entries the scroll pane is left out and only the
 * header shows.
 */
package app.editor;

import app.core.ProjectManager;
import app.editor.io.SoundEntity;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Disposable;
import com.gdx.extension.ui.d.a_2;

import java.util.ArrayList;

public final class SfxTable extends EditorTable implements Disposable
{
	public final float padding = 4.0f;

	public SfxTable(final Skin skin, final SfxSelectCallback callback, final MaterialPickerDialog dialog)
	{
		super(skin);
		this.defaults().align(Align.center).pad(this.padding);

		this.add(new Label("-", skin)).minWidth(64.0f).maxWidth(64.0f);
		this.add(new Label("Material name", skin)).width(100.0f);
		this.add(new Label("Filename", skin)).width(120.0f);
		this.add(new Label("Filters", skin)).width(30.0f);
		this.add(new Label("Opt", skin));
		this.row().fillX().minWidth(900.0f).maxWidth(900.0f);

		final ArrayList<SoundEntity> materials = ProjectManager.currentProject.mMaterialsSfx;
		int i = 0;
		// Sized to the entry count so slot i matches the index given to that row's listener.
		final Table[] buttonsFinal = new Table[materials.size()];

		for (final SoundEntity mat : materials)
		{
			final Table materialTable = new Table(skin);
			materialTable.defaults().padLeft(5.0f).padRight(5.0f).align(Align.left);

			final Table matInfo = new Table(skin);
			matInfo.add(new Label(mat.getAlias(), skin)).align(Align.left).width(210.0f).row();
			// An entry without a sound file shows the text "null", since the null is concatenated
			// into the string.
			matInfo.add(new Label("" + (mat.getSoundFile() == null ? null : mat.getSoundFile().getFilename()), skin)).align(Align.left);
			matInfo.pack();

			materialTable.add(matInfo).width(200.0f);

			final Table wrapIndicators = new Table(skin);

			final TextButton select = new TextButton("Load", skin);

			// The index given here must match the entry's position in the project list when the
			// button is clicked.
			select.addListener(new SfxSelectListener(this, callback, materials, i, dialog));
			materialTable.add(select).minWidth(30.0f).maxWidth(30.0f).align(Align.left).pad(this.padding)
					.padRight(20.0f).fillX();

			materialTable.pack();

			buttonsFinal[i] = materialTable;

			i++;
		}

		if (buttonsFinal.length > 0)
		{
			final a_2<Table> list = new a_2<>(buttonsFinal);
			final ScrollPane listScroll = new ScrollPane(list, skin);
			listScroll.setFadeScrollBars(false);
			// Horizontal scrolling is turned off and vertical scrolling kept, with scroll bars
			// that stay visible.
			listScroll.setScrollingDisabled(true, false);
			// The pane sits below the header and is fixed at 750 high.
			this.add(listScroll).minHeight(750.0f).maxHeight(750.0f).colspan(7).pad(0.0f).align(Align.left).fillX();
		}

		this.row();
		this.pack();
	}

	/**
	 * Nothing to release: this table loads no textures of its own.
	 */
	@Override
	public final void dispose()
	{
	}
}
