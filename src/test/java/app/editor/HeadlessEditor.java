package app.editor;

import app.core.ClippedApp;
import app.core.GameApp;
import app.core.ProjectManager;
import app.desktop.DesktopOwner;
import app.editor.io.Savefile;
import axl.stages.HeadlessGame;
import axl.stages.SimulationStage;
import axl.stages.StageEditor;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.List;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.nio.file.Path;

/** The editor started without a window, with user.home moved to a test folder where it needs one. */
public final class HeadlessEditor
{
	static String realHome;

	/** The desktop editor before its first start: user.home in the given folder and nothing loaded yet. */
	public static void startDesktop(Path home)
	{
		HeadlessGame.start(true);
		realHome = System.getProperty("user.home");
		System.setProperty("user.home", home.toString());
		GameApp.initialized = false;
		ClippedApp.warnIfNotLoaded = true;
		ProjectManager.currentProject = null;
		EditorState.settings = null;
		EditorState.workspaceKey = null;
	}

	/**
	 * The editor without a window, as a command-line load: create() registers every class with
	 * Kryo but makes no GL resources. It opens the new project "game" of the workspace in home.
	 */
	public static ClippedApp openNewProject(Path home)
	{
		startDesktop(home);
		GameApp.initialized = true;
		ClippedApp app = new ClippedApp(false);
		app.create();
		// the editor's windows need the owner and the small font, which a load without a window leaves unset
		app.setOwner(new DesktopOwner());
		app.smallFont = new BitmapFont();
		ClippedApp.warnIfNotLoaded = false;
		EditorState.setWorkspace("LOCAL_DIRS|" + home);
		ProjectManager.createProject("game");
		FileHandle folder = new FileHandle(home.resolve("game").toFile());
		// The plain default texture the windowed editor writes into a new project on first load.
		PixmapIO.writePNG(folder.child("textures").child(EditorState.defaultMaterial + ".png"), new Pixmap(1, 1, Pixmap.Format.RGBA8888));
		app.world.loadProject(folder);
		return app;
	}

	public static void stop()
	{
		GameApp.initialized = false;
		ProjectManager.currentProject = null;
		System.setProperty("user.home", realHome);
		HeadlessGame.stop();
	}

	/** The editor's windows on a new scene. */
	public static SimulationStage openEditorOnNewScene()
	{
		SimulationStage stage = HeadlessGame.openStage(new Savefile());
		new StageEditor(new ScreenViewport()).setScene(stage);
		return stage;
	}

	/** A font with blank glyphs for numbers, and styles without drawings, are enough to build the editor's rows. */
	public static Skin skin()
	{
		BitmapFont font = new BitmapFont(new BitmapFont.BitmapFontData(), new Array<TextureRegion>(new TextureRegion[] { new TextureRegion() }), true);
		for (char c : "-0123456789.".toCharArray())
			font.getData().setGlyph(c, new BitmapFont.Glyph());
		BaseDrawable drawable = new BaseDrawable();
		Skin skin = new Skin();
		skin.add("default", new Label.LabelStyle(font, null));
		skin.add("default", new TextField.TextFieldStyle(font, null, drawable, drawable, drawable));
		skin.add("default-horizontal", new Slider.SliderStyle(drawable, drawable));
		skin.add("default", new TextButton.TextButtonStyle(drawable, drawable, drawable, font));
		skin.add("default", new CheckBox.CheckBoxStyle(drawable, drawable, font, null));
		skin.add("default", new SelectBox.SelectBoxStyle(font, Color.WHITE, drawable, new ScrollPane.ScrollPaneStyle(), new List.ListStyle(font, Color.WHITE, Color.WHITE, drawable)));
		// the dividers take a region of the skin's "white" texture
		skin.add("white", new TextureRegion(new Texture(new Pixmap(1, 1, Pixmap.Format.RGBA8888))));
		return skin;
	}
}
