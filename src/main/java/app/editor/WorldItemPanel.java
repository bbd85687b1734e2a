/*
 * Lays out the editor panel for one world: its UUID, a name field, UI added by the world's
 * material and by the item, and a level list. New, Delete and Rename buttons sit above the list.
 * The item and the list widget are handed to each button listener, so the buttons act on the same
 * level data the list shows.
 */
package app.editor;

import app.editor.io.DefinitionProjectLevel;
import app.editor.io.DefinitionProjectWorldItem;
import geometry.utils.GeometryUtils2;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

import java.util.ArrayList;

public final class WorldItemPanel extends EditorTable
{
	/**
	 * Marked transient, so serializers that honour the keyword skip this reference.
	 */
	transient DefinitionProjectWorldItem worldItem;
	public WorldItemPanel(Skin skin, final DefinitionProjectWorldItem item)
	{
		super(skin);
		this.worldItem = item;
		// These defaults apply to each cell added afterwards: left aligned with 1 pixel of
		// padding.
		defaults().align(Align.left).pad(1);
		add(new Label("UUID:" + item.getUUID(), skin)).colspan(3).minWidth(250).maxWidth(250);
		row();
		new WorldNameRow(this, "World Name", this, skin, item);
		row();

		this.worldItem.material.onCreateUI(this, skin, true);
		this.worldItem.onCreateUI(this, skin, false);

		new LabeledDivider("Level list", this, skin);

		final List levels = new List<DefinitionProjectLevel>(skin);
		// a world always has at least one level
		if (item.levels == null || item.levels.size() == 0)
		{
			// A null or empty list is replaced by a single "default" level with a null file; this
			// changes the item itself, not just the view.
			item.levels = new ArrayList<DefinitionProjectLevel>();
			item.levels.add(new DefinitionProjectLevel("default", null));
		}

		levels.setItems(GeometryUtils2.toGdxArray(item.levels));

		row();

		Table buttons = new Table(skin);

		final TextButton New = new TextButton("New", skin);
		New.addListener(new NewLevelButtonListener(this, item, levels, skin));

		final TextButton Delete = new TextButton("Delete", skin);
		Delete.addListener(new DeleteLevelListener(this, skin, item, levels));
		TextButton Rename = new TextButton("Rename Level", skin);
		Rename.addListener(new RenameLevelListener(this, skin, levels, item));

		buttons.add(New);
		buttons.add(Delete);
		buttons.add(Rename);

		add(buttons).colspan(3);
		row();

		// The scroll pane is fixed at 400 by 300, so long level lists scroll instead of resizing
		// the panel.
		add(new ScrollPane(levels, skin)).colspan(3).minHeight(300).maxHeight(300).minWidth(400).maxWidth(400);
		row();

	}
}
