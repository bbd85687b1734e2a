/*
 * Builds and keeps up the editor's top menu bar: four drop-down boxes for file, project, scene and
 * tool actions, followed by buttons, a RangeSlider labelled Speed and two check boxes bound to
 * EditorState.flagW and flagX. Each control gets a listener that receives this menu. buildMenu can
 * run more than once, because it first detaches and clears the bar and then re-adds it to the
 * editor stage. After that, act pins the bar to the stage top and refreshes the mode label, the
 * simulation state and the vertices button about ten times a second.
 */
package app.editor;

import app.core.GameApp;
import app.editor.io.AssetSelectorDialog;
import axl.stages.StageEditor;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Dialog;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton.TextButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Window.WindowStyle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;


public final class MainMenu extends Table {

	public AssetSelectorDialog storage;
	 
	/**
	 * Height of the bar in stage units. act uses it both as the bar's height and as the distance
	 * from the stage top to the bar's bottom edge.
	 */
	public float menuHeight =  32;
	/**
	 * Kept so that buildMenu and act can look up text button styles after construction.
	 */
	Skin skin;

	/**
	 * Held as a field because act swaps its style and disabled flag depending on whether an actor
	 * is selected.
	 */
	private TextButton verticesButton;
	/**
	 * Shows Running or Paused for the current scene's physics simulator and is written only from
	 * act.
	 */
	private Label stateLabel;
	/**
	 * Shows the current edit mode; it is created in buildMenu and rewritten from act.
	 */
	private Label projectLabel;
	
	/**
	 * Seconds accumulated since the last refresh in act, used to limit refreshes to roughly one
	 * per 0.1 s.
	 */
	private float elapsed;
	
	 public MainMenu(Skin skin) {
		super(skin);
		this.skin = skin;
		// The bar's fill is the stage background of the skin's dialog window style.
		setBackground(this.skin.get("dialog", WindowStyle.class).stageBackground);
		buildMenu();
		 
	}
	 
	 
  
	/**
	 * Builds the menu bar and adds it to the editor stage.
	 */
public final void buildMenu() {
	
	// The initial text is the edit mode's string form; act later replaces it with the mode's
	// name().
	projectLabel = new Label(EditorState.getEditMode()+"",skin);
	
	StageEditor editor = StageEditor.instance;
	 
	 
	 
	// Detaching and clearing first lets buildMenu be called again without leaving a second copy of
	// the bar on the stage or duplicating its cells. The bar is added back to the editor stage at
	// the end.
	remove();
	clearChildren();
	
	 // Every cell added after this is left aligned unless it overrides that.
	 defaults().align(Align.left);
	 Array<String> arr;
	 SelectBox<String> selectBox;
	  
	 //###### FILE MENU ###############################################
	 arr = new Array<String>(); 
	 // A select box starts with its first entry selected, so that entry serves as the box's
	 // caption. Display order comes from these add calls, not from the enum's declaration order.
	 arr.add(filemenu.File.name());
	 arr.add(filemenu.LoadFrom.name());
	 arr.add(filemenu.New.name());
	 arr.add(filemenu.Save.name());
	 arr.add(filemenu.SaveAs.name());
	 arr.add(filemenu.Reload.name());
	 selectBox = new SelectBox<String>(skin);
	 selectBox.setItems(arr);
	selectBox.addListener((new FileMenuListener(this,selectBox))); 
	 add(selectBox).padLeft(2);
	 
	 
	 
	
	 //###### PROJECT MENU ###############################################
	 arr = new Array<String>();
	 arr.add(projectmenu.Project.name());
	 arr.add(projectmenu.Load.name());
	 arr.add(projectmenu.Settings.name());
	 arr.add(projectmenu.Scenarios.name());
	 arr.add(projectmenu.WorldsLevels.name());
	 arr.add(projectmenu.Materials.name());
	 arr.add(projectmenu.MaterialsSound.name());
	 arr.add(projectmenu.MaterialsPhysics.name());
	 arr.add(projectmenu.CollisionMatrix.name());
	 arr.add(projectmenu.Textures.name());
	 arr.add(projectmenu.Assets.name());
	 
	 arr.add(projectmenu.New_Project.name());
	  
	 selectBox = new SelectBox<String>(skin);
	 selectBox.setItems(arr);
	 
	 selectBox.addListener(new ProjectMenuListener(this,selectBox));
	 
	
	 add(selectBox);
	 
	 
	//###### SCENES MENU ########################################################
	 arr = new Array<String>();
	 arr.add(scenemenu.Scene.name());
	 arr.add(scenemenu.Settings.name());
	 
	 selectBox = new SelectBox<String>(skin);
	 selectBox.setItems(arr);
	 selectBox.addListener(new SceneMenuListener(this,selectBox));
	 add(selectBox);
	   
	  
	 //###### TOOLS MENU ########################################################
	 arr = new Array<String>();
	 arr.add(toolsmenu.Tools.name());
	 arr.add(toolsmenu.Settings.name());
	 arr.add(toolsmenu.Debug_Window.name());
	 arr.add(toolsmenu.Resources.name());
	 arr.add(toolsmenu.scenesToKryo.name());
	 arr.add(toolsmenu.List_Material.name());
	
	 selectBox = new SelectBox<String>(skin);
	 selectBox.setItems(arr);
	 selectBox.addListener(new ToolsMenuListener(this,selectBox));
	 add(selectBox);
	 
	 //##### BUTTONS BEFORE MODES ############################
	final TextButton releaseButton = new TextButton("REL", skin, "inverted");
	// Both buttons use the skin's inverted style. The 20-unit paddings separate this pair from the
	// menus before it and from the mode group after it.
	final TextButton saveClose = new TextButton("SAVE&REL", skin, "inverted");
	releaseButton.addListener(new StageRefreshListener(this));
	saveClose.addListener(new SaveStageListener(this));
	add(releaseButton).padLeft(20).padRight(5);
	add(saveClose).padRight(20);
	
	//##### EDIT MODES BUTTONS GROUP
	final TextButton objectSelectButton = new TextButton("OBJECT", skin);
	final TextButton brushSelectButton = new TextButton("BRUSH",skin);
	verticesButton = new TextButton("VERTICES",skin);
	final TextButton jointsButton = new TextButton("JOINTS", skin);
	final TextButton pathButton = new TextButton("PATHS", skin);
	
	
	//###### EDIT MODE LABEL
	projectLabel.setColor(1, 1, 0,1);
	// The mode label, mode buttons, build button, state label, slider and the small colored
	// buttons all go into this nested table, which becomes a single cell of the bar.
	Table buttonTable = new Table (skin);
	buttonTable.add(projectLabel).minWidth(50).align(Align.left).maxWidth(100).padLeft(10).padRight(20);

	buttonTable.add(objectSelectButton);
	buttonTable.add(brushSelectButton);
	buttonTable.add(verticesButton);
	buttonTable.add(jointsButton);
	buttonTable.add(pathButton);
	
	//#################### BUILD
	TextButton buildButton = new TextButton("Build", skin);
	// setColor takes red, green, blue and alpha from 0 to 1, so this tints the Build button
	// magenta.
	buildButton.setColor(1, 0, 1, 1);
	buttonTable.add(buildButton).padLeft(10);
	buildButton.addListener(new AboutMenuListener(this));
	
	
	stateLabel = new Label("", skin);
	stateLabel.setColor(1, 1, 0,1);
	buttonTable.add(stateLabel).minWidth(50).align(Align.left).maxWidth(100).padLeft(10).padRight(20);
	
	// The slider is constructed with this menu and buttonTable, but no reference to it is kept
	// here.
	new RangeSlider(this,buttonTable, skin, "Speed");
	
	final TextButton explorerButton = new TextButton("E", skin);
	explorerButton.setColor(0, 1, 0,1);
	explorerButton.addListener(new OpenExplorerListener(this));
	buttonTable.add(explorerButton);
	
	final TextButton pe = new TextButton("PE", skin);
	pe.setColor(0, 1, 1,1);
	pe.addListener(new RunPolygonEditorListener(this));
	buttonTable.add(pe);
	
	
	final TextButton particles = new TextButton("PA", skin);
	particles.setColor(0.2f, 0.5f, 0.7f, 1);
	particles.addListener(new RunParticleEditorListener(this));
	buttonTable.add(particles);
	
	 
	
	final TextButton audioMute = new TextButton("mute", skin);
	audioMute.setColor(0.2f, 0.5f, 0.7f, 1);
	audioMute.addListener(new RefreshListener(this));
	buttonTable.add(audioMute);
	
	// Mode listeners are attached only after all buttons are in the table, and each receives this
	// menu rather than its button.
	objectSelectButton.addListener(new ObjectModeListener(this));
	pathButton.addListener(new PathsModeListener(this));
	brushSelectButton.addListener(new BrushModeListener(this));
	verticesButton.addListener(new VerticesModeListener(this));
	jointsButton.addListener(new JointsEditListener(this));
	
 
	 add(buttonTable);
	 
	 
	 //###### CULLING ##################
	 
	 
	 CheckBox flag1 =  new CheckBox("Culling", skin);
	 // The check boxes start from the current EditorState flags, so a rebuild shows their present
	 // values.
	 flag1.setChecked(EditorState.flagW);
	 add(flag1).padLeft(10);
	 flag1.addListener(new FlagWToggleListener(this,flag1));
	 
	 
	 //###### SCISSORS MIN ##################
	
	 CheckBox flag2 =  new CheckBox("Scissors Min", skin);
	 flag2.setChecked(EditorState.flagX);
	 add(flag2).padLeft(10);
	 flag2.addListener(new FlagXToggleListener(this,flag2));
	 
	 new SelectBox<String>(skin);
	 new Array<String>();
	align(Align.left);
	  
	
	
	// StageEditor.instance must already exist when buildMenu runs, because the bar adds itself to
	// that stage here.
	editor.addActor(this);
	
}


 //####################################################
 //#################################################### UPDATES
 //####################################################
 

@Override
public final void act(float delta) {
	super.act(delta);
	elapsed+=delta;
	// The refresh runs only after more than 0.1 s has accumulated. elapsed is reset only while a
	// project is loaded, so with no project the refresh repeats on every frame once the threshold
	// is passed.
	if (elapsed>0.1f) {
		setSize(StageEditor.instance.getWidth(), menuHeight);
		// Pins the bar to the top of the stage. For example, with a stage 720 high and menuHeight
		// 32, the bar sits at y = 688 and spans the full stage width.
		setPosition(0, StageEditor.instance.getHeight()-menuHeight);
		
		projectLabel.setText(EditorState.getEditMode().name());
		
		if ( GameApp.isProjectLoaded() ) {
		
			// Both the scene and its physics simulator are checked before simulating is read. If
			// either is null, the label keeps its previous text.
			if (StageEditor.instance.getScene()!=null)
				if (StageEditor.instance.getScene().physicsSimulator!=null)
					stateLabel.setText(StageEditor.instance.getScene().physicsSimulator.simulating ? "Running" : "Paused" );
			
			// Vertices editing is enabled only when an actor is selected and a scene exists. The
			// style is swapped as well as the flag, so the button also looks disabled.
			if (StageEditor.getSelectedActor()!=null && StageEditor.instance.getScene()!=null ) {
				verticesButton.setStyle( skin.get("default", TextButtonStyle.class));
				verticesButton.setDisabled(false);
			}
			else {
				verticesButton.setStyle( skin.get("disabled", TextButtonStyle.class));
				verticesButton.setDisabled(true);				
			}
			
			elapsed=0;
		}
	}
}

/** Load a project - Open file dialog to choose
 */
public final void openLoadDialog() {
	
	// Modal dialog holding a project file browser; ProjectFileChooserCallback is given both this
	// menu and the dialog.
	Dialog d = new Dialog ("Select project to load", skin, "dialog");
	
	ClippedFileBrowser browser = new ClippedFileBrowser(skin, new ProjectFileChooserCallback(this, d), ClippedFileType.project);
	// Enter closes the dialog with result true and Escape with result false; Dialog hides itself
	// after either key.
	d.key(Keys.ENTER, true);
	d.key(Keys.ESCAPE, false);
	d.setModal(true);
	d.add(browser);
	d.row();
	// Shown on the editor stage, which must already exist.
	d.show(StageEditor.instance);
	
}

 /**
  * Entries for the File box; each item's text is the constant's name().
  */
 enum filemenu {
	File,
	New,
	SaveAs,
	Save,
	Reload,
	LoadFrom;
	
}

 /**
  * Constant names are used verbatim as item text, so underscores appear in the menu, for example
  * New_Project.
  */
 enum projectmenu {
	
	Scenarios,
	Project,
	New_Project, 
	Settings,
	Load,
	Textures,
	Materials,
	MaterialsPhysics,
	MaterialsSound, 
	CollisionMatrix,
	WorldsLevels,
	Assets;
}

 /**
  * Entries for the Scene box, with Scene as its caption.
  */
 enum scenemenu {
	Scene,
	Settings;
}

 /**
  * Entries for the Tools box; only the constants added in buildMenu appear in it.
  */
 enum toolsmenu {
	Tools,
	List_Stack, 
	Debug_Window,
	List_Material,
	Settings,
	Resources,
	scenesToKryo;
	
}
	
}
