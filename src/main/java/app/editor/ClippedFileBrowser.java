/*
 * Builds a scrollable editor panel listing the files that a FileChooserCallback supplies, laid out
 * for one ClippedFileType, with an owner filter and per-row buttons that pass the chosen file back
 * to that callback. rebuild discards all children and earlier textures, gathers and orders the
 * files with an automatic entry added, and collects owners from name prefixes before the first
 * "-". It then adds a header, one row or thumbnail per file, and a scroll pane sized per type. The
 * owner filter is static, so every browser shares it and each rebuild reads it.
 */
package app.editor;

import app.core.ClippedApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionProject;
import app.editor.io.MaterialOwner;

import platform.io.files.FileHandleProvider;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;

import java.io.Reader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import geometry.utils.GeometryUtils2;

/** Lists the files of one {@link ClippedFileType} with an owner filter and a load or select action per row. */
public final class ClippedFileBrowser extends EditorTable implements Disposable
{
	/**
	 * Shared by all browsers; null until the first rebuild sets it to the platform user's id, and
	 * "*" shows every owner in the scenes list.
	 */
	public static String ownerFilter = null;

	/**
	 * Padding applied to each header and row cell.
	 */
	public final float rowPadding=4f;

	/**
	 * Textures created for the thumbnail grid; this browser owns them, and dispose releases them,
	 * which rebuild does before loading new ones.
	 */
	public Array<Texture> textures;

	/**
	 * Chooses the header, the row layout and the pane size that rebuild uses.
	 */
	private ClippedFileType fileType;

	private Skin skin;

	/** constructor */
	public ClippedFileBrowser(final Skin skin, FileChooserCallback source, ClippedFileType type)
	{
		super(skin);
		this.skin=skin;
		this.textures = new Array<>();
		this.handleSource=source;
		this.fileType=type;
		// Builds the content at once, so handleSource and fileType must be assigned before this
		// call.
		rebuild();
	}

	/**
	 * Can run again at any time, as OwnerFilterListener does, because it starts by clearing the
	 * table and releasing the old textures.
	 */
	final void rebuild()
	{
		clearChildren();
		// Releases textures from the previous build before new thumbnails are loaded, so repeated
		// rebuilds do not keep old GPU textures alive.
		dispose();
		FileHandle[] handles = this.handleSource.listFiles();
		if (ProjectManager.currentProject != null)
		{
			if (this.fileType == ClippedFileType.textures)
			{
				FileHandle tempDir = EditorState.tempDir;
			}
		}
		
		//sort handles 	
		ArrayList<FileHandle> handleList = new ArrayList<FileHandle>();
		
		for (int i = 0; i < handles.length; i++)
		{
			handleList.add(handles[i]);
		}
		
		// Orders the files with FileDateComparator, then copies that order back into the array.
		Collections.sort(handleList, new FileDateComparator());
				
		for (int i = 0; i < handles.length; i++)
		{
			handles[i] = handleList.get(i);
		}
		
		// Prepends EditorState.automaticHandle, making the list one longer than the listed files;
		// the following sort places it by the same comparator rather than leaving it first.
		FileHandle[] h2 = new FileHandle[handles.length + 1];
		h2[0] = EditorState.automaticHandle;
		for (int i = 0; i < handles.length; i++)
		{
			h2[i + 1] = handles[i];
		}
		
		//sort handles 		
		handleList = new ArrayList<FileHandle>();
		for (int i = 0; i < h2.length; i++)
		{
			handleList.add(h2[i]);
		}
		
		Collections.sort(handleList, new FileDateComparator());
				
		for (int i = 0; i < h2.length; i++)
		{
			h2[i] = handleList.get(i);
		}
		
		
		handles = h2;
		// One row table per handle, filled by the loop below and indexed like handles.
		Table[] tables = new Table[handles.length];
		

		// The owner list is refilled from scratch: "*" first, then each distinct name prefix in
		// file order, e.g. "team-level.json" adds "team" while "level.json" adds nothing.
		this.owners.clear();
		this.owners.add("*");
		for (int i = 0; i < handles.length; i++)
		{
			String or = extractPrefix(handles[i].name());
			if (or != null)
			{
				if (!this.owners.contains(or, false))
				{
					this.owners.add(or);
				}
			}
		}

		// Defaults the filter to the current user's id, and adds it to the choices even when no
		// file carries that prefix so the box can show it as selected.
		if (ownerFilter == null)
		{
			ownerFilter = ClippedApp.instance.getPlatform().getUser().getId();
		}
		if (!this.owners.contains(ownerFilter, false))
		{
			this.owners.add(ownerFilter);
		}
		// Changing the selection stores the new filter and rebuilds this browser.
		final SelectBox box = new SelectBox(skin);
		box.setItems(this.owners);
		box.setSelected(ownerFilter);
		box.addListener(new OwnerFilterListener(this, box));
		
		TextButton btn = new TextButton("Refresh",skin);
		Table table = new Table(skin);
		table.defaults().pad(5).padLeft(0);
		table.add(btn);
		table.add(new Label("Owner filter:  ",skin));
		table.add(box);

		// The Refresh button's listener gets this browser and the owner box.
		btn.addListener(new SelectedValueListener(this, box));

		
		
		// The toolbar spans five columns of the outer table.
		this.add(table).colspan(5).left();
		this.row();
		// Header labels; their widths match the row cells built later for the same type.
		if (this.fileType == ClippedFileType.sfx)
		{
			this.add(new Label("-",skin)).maxWidth(30).minWidth(30).fillX().align(Align.center).pad(this.rowPadding);
			this.add(new Label("Name",skin)).minWidth(300).maxWidth(300).expandX().align(Align.center).pad(this.rowPadding);
			this.add(new Label("Ext",skin)).minWidth(30).maxWidth(30).align(Align.center).pad(this.rowPadding);
			this.add(new Label("Size",skin)).minWidth(50).maxWidth(50).align(Align.center).pad(this.rowPadding);
			this.add(new Label("Date", skin)).minWidth(50).maxWidth(50).align(Align.center).pad(this.rowPadding);
			this.add(new Label("Opt", skin)).minWidth(30).maxWidth(30).align(Align.center).pad(this.rowPadding);
		}
		else if (this.fileType == ClippedFileType.project)
		{
			final SelectBox box2 = new SelectBox(skin);
			Array<String> options = new Array<>();

			// Each workspace key and each of its paths give one "key|path" entry, e.g. key "local"
			// with paths "a" and "b" yields "local|a" and "local|b".
			Iterator<Map.Entry<String, ArrayList<String>>> it = EditorState.settings.workspaces.entrySet().iterator();
			while (it.hasNext())
			{
				Map.Entry<String, ArrayList<String>> or = it.next();
				for (String s : or.getValue())
				{
					String localPath = or.getKey() + '|' + s;
					options.add(localPath);
				}
			}

			String current = EditorState.workspaceKey;

			box2.setItems(options);
			// Preselects the current EditorState.workspaceKey; a change goes to
			// SelectAndHideListener with this browser and the box.
			box2.setSelected(current);
			box2.addListener(new SelectAndHideListener(this, box2));

			String setIt = "Select workspace";

			Label v = new Label(setIt, skin);
			v.setColor(1, 1, 1, 0.4f);
			v.setFontScale(1f);
			this.add(v).align(Align.left).padBottom(10);
			this.row().width(800);

			this.add(box2).align(Align.left).width(400).padBottom(2);
			this.row();
			
			v = new Label("Workspace", skin);
			v.setColor(1, 1, 1, 0.4f);
			this.add(v).align(Align.left).padTop(10);
			this.row();

			// Shows the current workspace path in yellow below its dimmed caption.
			String localPath = EditorState.getWorkspaceAbsNoSlash();

			v = new Label(localPath, skin);
			v.setColor(1, 1, 0, 1);
			this.add(v).align(Align.left);
		}
		else if (this.fileType == ClippedFileType.scenes)
		{
			this.add(new Label("-", skin)).maxWidth(30).minWidth(30).fillX().align(Align.center).pad(this.rowPadding);
			this.add(new Label("Name", skin)).minWidth(300).maxWidth(300).expandX().align(Align.center).pad(this.rowPadding);
			this.add(new Label("Ext", skin)).minWidth(30).maxWidth(30).align(Align.center).pad(this.rowPadding);
			this.add(new Label("Owner", skin)).minWidth(70).maxWidth(70).align(Align.center).pad(this.rowPadding);
			this.add(new Label("Size", skin)).minWidth(50).maxWidth(50).align(Align.center).pad(this.rowPadding);
			this.add(new Label("Date", skin)).minWidth(50).maxWidth(50).align(Align.center).pad(this.rowPadding);
			this.add(new Label("Opt", skin)).minWidth(30).maxWidth(30).align(Align.center).pad(this.rowPadding);

		}

		this.row();

		//sort handles 	
		handleList = new ArrayList<FileHandle>();
		for (int i = 0; i < h2.length; i++)
		{
			handleList.add(h2[i]);
		}
		
		Collections.sort(handleList, new FileDateComparator());
				
		for (int i = 0; i < h2.length; i++)
		{
			h2[i] = handleList.get(i);
		}
		Table imageTable = new Table(skin);
		int x =0;

		// Each handle yields one row table, stored in tables[i] even when its case adds no cells,
		// so indices stay aligned with handles.
		for (int i = 0; i < handles.length; i++)
		{
			Table button = new Table(skin);
			button.setWidth(850);
			// The owner is the name prefix before the first "-", or null when there is none.
			final String workOwner = extractPrefix(handles[i].nameWithoutExtension());

			String size = "";
			String name = "";
			switch (this.fileType)
			{
				case textures:
					// Any exception ends this case, leaving the row with only the cells added so
					// far.
					try
					{
						size = GeometryUtils2.formatBytes(handles[i].length());
						FileHandleProvider inter = ClippedApp.instance.getPlatform().getFileProvider();
						final FileHandle templateFileHandle = EditorState.tempDir;
						// The platform file provider supplies the file for the texture, given the
						// temp directory; the Texture is then kept in textures so dispose frees
						// it.
						final FileHandle ftest = inter.getFile(handles[i], templateFileHandle);
						final Texture t = new Texture(ftest);
						MaterialOwner own = DefinitionProject.findMaterialByTextureName(handles[i]);
						this.textures.add(t);

						Table vv = new Table(skin);

						// Thumbnail image; its user object is set to the file handle below, and it
						// gets a hover tint listener.
						final Image text=new TextureImage(this, t);
						vv.add(text);

						Table b2 = new HitTestTable(this, skin);

						String dec = handles[i].nameWithoutExtension();
						// The caption drops the "owner-" prefix and keeps at most ten characters,
						// e.g. "backgroundsky" becomes "background...".
						dec = dec.replace(workOwner + "-", "");

						if (dec.length() > 10)
						{
							dec = dec.substring(0, 10) + "...";
						}
						Label l = new Label(dec, skin);
						b2.add(vv).minSize(64, 64);
						b2.row();
						b2.add(l).align(Align.left);
						b2.row();
						b2.add(size).align(Align.left);

						TextButton b2_2 = new TextButton("select",skin);

						b2.row();
						b2.add(b2_2).fill();

						// The select button is red when no material in DefinitionProject refers to
						// this texture, and grey when one does.
						if (own == null)
						{
							b2_2.setColor(1, 0, 0, 1);
						}
						else
						{
							b2_2.setColor(0.5f, 0.5f, 0.5f, 1);
						}

						imageTable.add(b2).width(64).pad(10);
						text.setUserObject(handles[i]);
						b2_2.addListener(new ImageFileLoadListener(this, text));

						text.addListener(new HoverTintListener(this, text));

						// Fifteen thumbnails per grid row: x counts placed cells and, after the
						// fifteenth, resets to zero and starts a new row.
						x++;
						if (x > 14)
						{
							x = 0;
							imageTable.row();
						}

						name = handles[i].nameWithoutExtension();
						Label nameLabel = new Label(name, skin);
						button.add(nameLabel).minWidth(300).maxWidth(300).expandX().align(Align.left).pad(this.rowPadding);
						String ext = handles[i].extension();
						Label lExt = new Label(ext, skin);
						button.add(lExt).minWidth(30).maxWidth(30).align(Align.left).pad(this.rowPadding);

						Label lSize = new Label(size, skin);
						button.add(lSize).minWidth(50).maxWidth(50).align(Align.right).pad(this.rowPadding);
						// Load passes this row's handle to handleSource.onFileSelected.
						TextButton buttonOption = new TextButton("Load",skin);
						buttonOption.addListener(new TextureLoadListener(this, handles, i));

						button.add(buttonOption).minWidth(30).maxWidth(30).align(Align.left).padRight(20);
					}
					catch (Exception e)
					{
						break;
					}

					break;
				case sfx:
					try
					{
						size = GeometryUtils2.formatBytes(handles[i].length());

						button.add(new Label("", skin)).size(30).fillX().align(Align.left).pad(this.rowPadding);
						name = handles[i].nameWithoutExtension();
						Label lName = new Label(name, skin);
						button.add(lName).minWidth(300).maxWidth(300).expandX().align(Align.left).pad(this.rowPadding);
						String ext2 = handles[i].extension();
						Label lExt2 = new Label(ext2, skin);
						button.add(lExt2).minWidth(30).maxWidth(30).align(Align.left).pad(this.rowPadding);
					
						Label lSize2 = new Label(size, skin);
						button.add(lSize2).minWidth(50).maxWidth(50).align(Align.right).pad(this.rowPadding);
					
						TextButton buttonOption2 = new TextButton("Load", skin);
						buttonOption2.addListener(new SfxLoadListener(this, handles, i));
						button.add(buttonOption2).minWidth(30).maxWidth(30).align(Align.left).padRight(20);
							
					}
					catch (Exception e)
					{
						break;
					}
					break;
				case scenes:

					// Only the automatic entry or names containing ".json" are shown; any other
					// file ends the case with an empty row.
					if (!handles[i].name().equalsIgnoreCase(EditorState.automaticHandle.name()) && !handles[i].name().contains(".json"))
					{
						break; // allow only scenes
					}

					// With a filter other than "*", a file is shown only when its prefix matches,
					// ignoring case; a name without "-" has a null prefix and is hidden.
					if (ownerFilter.equalsIgnoreCase("*") || ownerFilter.equalsIgnoreCase(extractPrefix(handles[i].name())))
					{

					}
					else
					{
						break;// skip show
					}

					try
					{
						size = GeometryUtils2.formatBytes(handles[i].length());

						button.add(new Label("-", skin)).size(30).fillX().align(Align.left).pad(this.rowPadding);
						name = handles[i].nameWithoutExtension();

						Label lName = new Label(name, skin);

						button.add(lName).minWidth(300).maxWidth(300).expandX().align(Align.left).pad(this.rowPadding);


						String ext2 = handles[i].extension();
						Label lExt2 = new Label(ext2, skin);
						button.add(lExt2).minWidth(30).maxWidth(30).align(Align.left).pad(this.rowPadding);

						String own = "[" + workOwner + "]";
						Label workOwnerLabel = new Label(own, skin);

						button.add(workOwnerLabel).minWidth(70).maxWidth(70).expandX().align(Align.left).pad(this.rowPadding);

						Label lSize2 = new Label(size, skin);
						button.add(lSize2).minWidth(50).maxWidth(50).align(Align.right).pad(this.rowPadding);
						TextButton buttonOption2 = new TextButton("select",skin);
						buttonOption2.addListener(new SceneSelectListener2(this, handles, i));
						
						
						// Last-modified time, formatted as "yyyy-MM-dd HH:mm" in the default
						// locale.
						Locale locale=Locale.getDefault();
						SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd HH:mm", locale);
						long t = handles[i].lastModified();
						String date = "" +sdf.format(new Date(t));		
						Label date1 = new Label(date, skin);						
						button.add(date1).minWidth(70).maxWidth(70).expandX().align(Align.left).pad(this.rowPadding);
						
						// The select button goes after the date cell and passes this row's handle
						// to handleSource.
						button.add(buttonOption2).minWidth(30).maxWidth(30).align(Align.left).pad(3).padRight(25);

						
						
					}
					catch (Exception e)
					{
						break;
					}
					break;
				case project:
				{
					boolean isFile = false;

					System.out.println("processing project:" + i + ", " + handles[i].child(handles[i].nameWithoutExtension()));

					FileHandle handle = null;
					DefinitionProject p = null;


					try
					{
						// A project entry is a directory holding "<name>.clippedProject"; that
						// file is read with the app's Gson into a DefinitionProject for the title.
						handle = handles[i].child(handles[i].nameWithoutExtension().concat(".clippedProject"));
						isFile = handle.exists();
						
						try (Reader reader = handle.reader())
						{
							p = ClippedApp.instance.gson.fromJson(reader, DefinitionProject.class);
						}



					}
					catch (Exception e)
					{
						System.out.println("cant load for preview:" + handle.path());
					}
					// A row is added only when the project file exists; if parsing failed, the
					// title falls back to the entry name plus " (error)".
					if (isFile)
					{
						String def = handles[i].name() + " (error)";

						if (p != null)
						{
							def = p.projectName;
						}
						Label title = new Label(def, skin);

						button.add(title).minWidth(150).maxWidth(150).fillX().align(Align.left).pad(this.rowPadding);
						Label path = new Label(handles[i].path(), skin);
						button.add(path).minWidth(300).maxWidth(300).expandX().align(Align.left).pad(this.rowPadding);

						Label ext = new Label(handles[i].isDirectory() ? "dir" : "file", skin);
						button.add(ext).minWidth(30).maxWidth(30).align(Align.left).pad(this.rowPadding);
						final TextButton buttonOption = new TextButton("Load", skin);
						button.add(buttonOption).minWidth(30).maxWidth(30).align(Align.left).pad(this.rowPadding);
						// Load hands this row's handle to FileHandleErrorListener.
						buttonOption.addListener(new FileHandleErrorListener(this, handles, i));
					}

					break;
				}
				case workspace:
				{
					// Workspace rows show the name, the path without extension and whether the
					// entry is a directory, with Load going to FileHandleSelectListener.
					button.add(new Label(handles[i].name(), skin)).minWidth(50).maxWidth(50).fillX().align(Align.left).pad(this.rowPadding);

					Label pathLabel = new Label(handles[i].pathWithoutExtension(), skin);
					button.add(pathLabel).minWidth(300).maxWidth(300).expandX().align(Align.left).pad(this.rowPadding);

					Label ext = new Label(handles[i].isDirectory() ? "dir" : "file", skin);
					button.add(ext).minWidth(30).maxWidth(30).align(Align.left).pad(this.rowPadding);

					final TextButton buttonOption = new TextButton("Load", skin);
					button.add(buttonOption).minWidth(30).maxWidth(30).align(Align.left).pad(this.rowPadding);
					buttonOption.addListener(new FileHandleSelectListener(this, handles, i));

					break;
				}
			}

			// highlight rows of the selected or the current owner
			if (((String) box.getSelected()).equalsIgnoreCase(workOwner) || (workOwner != null && workOwner.equalsIgnoreCase(ClippedApp.instance.getPlatform().getUser().getId())))
			{
				// Tints every cell light green when the row's owner equals the selected filter or
				// the current user's id, ignoring case; a null owner never matches.
				for (Actor child : button.getChildren())
				{
					child.setColor(0.7f, 1f, 0.7f, 1);

				}
			}

			tables[i] = button;
		}

		// The row tables are passed to this list widget, which is wrapped in a scroll pane.
		com.gdx.extension.ui.d.a_2 ui = new com.gdx.extension.ui.d.a_2<>(tables);
		ScrollPane pane = new ScrollPane(ui, skin);

		// For textures the pane shows the thumbnail grid instead of the row tables.
		if (this.fileType == ClippedFileType.textures)
		{
			pane = new ScrollPane(imageTable, skin);
		}

		pane.setFadeScrollBars(false);

		// Horizontal scrolling is off and vertical scrolling is on; with fading off, the scroll
		// bars stay visible.
		pane.setScrollingDisabled(true, false);


		switch (this.fileType)
		{
			case textures:
				// Textures get a pane 70% of the screen width and from 400 to 800 high; sfx and
				// scenes get a fixed 600; other types get 300 with 7 padding.
				this.add(pane).minHeight(400).maxHeight(800).width(Gdx.graphics.getWidth() * 0.7f).colspan(8).pad(0);
				break;
			case sfx:
				this.add(pane).minHeight(600).maxHeight(600).colspan(8).pad(0);
				break;
			case scenes:
				this.add(pane).minHeight(600).maxHeight(600).colspan(8).pad(0);
				break;
			default:
				this.add(pane).minHeight(300).maxHeight(300).pad(7);
				break;

		}
		
		this.row();
		// Sizes the table to its new content.
		this.pack();
	}

	/**
	 * Returns the text before the first "-", e.g. "team-level" gives "team" and "-level" gives an
	 * empty string, and null when there is no "-".
	 */
	private static String extractPrefix(String name)
	{
		if (name.contains("-"))
		{
			return name.substring(0, name.indexOf("-"));
		}
		return null;
	}


	/**
	 * Choices for the owner filter box, refilled by each rebuild.
	 */
	Array<String> owners = new Array<>();

	@Override
	public void dispose()
	{
		// Frees every thumbnail texture and empties the list, so a second call finds nothing to
		// free.
		for (Texture t : this.textures)
		{
			t.dispose();
		}
		this.textures.clear();
	}


	/**
	 * Supplies the listed files and receives the chosen file through onFileSelected.
	 */
	FileChooserCallback handleSource;

}
