/*
 * Holds one project's settings (identity, paths, orientation, world size limits, physics ratio,
 * collision bits) together with its materials, sounds, worlds and export lists, and drives the
 * loading of the project's assets once the project file has been read. The entry point is
 * onFinishedLoadingProjectFile. It builds the logic object chosen by projectLogicIndex and fills
 * the collision table. When GameApp.instance.editorMode is false it runs the editor_* loaders,
 * which scan the project directories; when it is true it runs the game_* loaders, which queue only
 * what the export_* fields list. Both paths rebuild the static maps mMaterialInstances and
 * mMaterialInstancesSound, keyed by UUID, which findMaterialByTextureName and onFileSystemChange
 * read later. Many load calls are skipped while GameApp.initialized is set.
 */
package app.editor.io;

import app.core.ClippedApp;
import app.core.EditorBridge;
import app.core.EditorDataLoader;
import app.core.GameApp;
import app.core.GameAssets;
import app.core.ProjectManager;
import app.core.SpineAttachmentLoader;
import app.editor.ClippedFileType;
import app.editor.EditorState;
import app.editor.LabeledDivider;
import axl.managers.ParticleManager;
import app.render.PolygonRegionBuilder;
import app.spine.SpineBinaryReader;
import app.spine.SpineSkeletonLoader;
import app.spine.SpineSkeletonParameters;
import axl.stages.StageEditor;
import geometry.utils.GeometryUtils2;

import remote.bridge.client.ProjectBridge;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Orientation;
import com.badlogic.gdx.assets.loaders.BitmapFontLoader.BitmapFontParameter;
import com.badlogic.gdx.assets.loaders.ParticleEffectLoader.ParticleEffectParameter;
import com.badlogic.gdx.assets.loaders.SoundLoader.SoundParameter;
import com.badlogic.gdx.assets.loaders.TextureLoader.TextureParameter;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Disposable;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.spine.SkeletonBinary;
import com.esotericsoftware.spine.SkeletonData;

import zaltaro.GameLogic;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

/**
 * Non-transient fields form the saved project; transient ones are rebuilt at load time. Disposable
 * lets dispose release the logic object created in onFinishedLoadingProjectFile.
 */
public class DefinitionProject extends _SharedDefinition  implements Disposable
{
	/** unique identifier*/
	public String projectID = ".initial";
	/** user mutable title*/
	public String projectName = "Untitled Project";
	/** project path */
	public String projectPath = "/";
	/**
	 * Holds this placeholder until ProjectSourceKeyField in createLayout changes it.
	 */
	public String projectSourceKey = "projectSourceKey";
	/**
	 * Edited through ProjectOrientationSelector in the properties panel.
	 */
	public Orientation project_orientation = Orientation.Landscape;
	/** user mutable  path to Android project*/
	public String androidProject = "";
	/** use mutable path to Desktop project*/
	public String desktopProject = "";
	public String iosProject = "";
	
	/**
	 * Index into GameApp.instance.gameLogicClasses. onFinishedLoadingProjectFile reads the class
	 * at this index and constructs it, so the value must be valid for that list whenever a project
	 * finishes loading.
	 */
	public int projectLogicIndex = 0;// default is first
	
	/** list of referenced materials in current project*/
	public ArrayList<MaterialOwner> mMaterialsTyped = new ArrayList<MaterialOwner>();
	/** list of physics properties per material*/
	public ArrayList<DefinitionMaterialPhysics> mMaterialsPhysics = new ArrayList<DefinitionMaterialPhysics>();
	/** list of sfx sources*/
	public ArrayList<SoundEntity> mMaterialsSfx = new ArrayList<SoundEntity>();
	/** instances*/
	public static transient ObjectMap<String,MaterialOwner> mMaterialInstances = new ObjectMap<String,MaterialOwner>();
	/**
	 * Shared by every project object, not saved. Both this map and mMaterialInstances are cleared
	 * and refilled by reloadMaterialInstances and by the editorMode path of
	 * onFinishedLoadingProjectFile, so entries from an earlier project disappear on each reload.
	 */
	public static transient ObjectMap<String,SoundEntity> mMaterialInstancesSound = new ObjectMap<String,SoundEntity>();
	public ArrayList<DefinitionFileSourceBase> mAssetMap = new ArrayList<DefinitionFileSourceBase>();

	/** source collisions */
	public ArrayList<Short> mCollisionSourceTable = new ArrayList<Short>(16);
	/** source collisions aliases*/
	public ArrayList<String> mCollisionSourceAliases = new ArrayList<String>(16);
	/** combinations */
	public boolean[][] mCollisionMatrix = new boolean[16][16];

	/** game logic instance created from the selected logic class */
	public transient EditorBridge mGameListener;
	/** project properties panel */
	public transient Table layout;
	
	public ArrayList<DefinitionProjectWorldItem> mWorlds = new ArrayList<DefinitionProjectWorldItem>();
	
	/**
	 * Leaves the collision table empty; generateCollisionTable fills it later, during
	 * onFinishedLoadingProjectFile. The null guards replace a table or matrix only if one is
	 * missing.
	 */
	public DefinitionProject() {
		super();
		if (mCollisionMatrix==null) mCollisionMatrix = new boolean[16][16];
		if (mCollisionSourceTable==null) mCollisionSourceTable = new ArrayList<Short>();
	}
	
	/**
	 * Sets the identity and then swaps the typed, physics and collision lists for fresh empty
	 * ones. The two collision lists get capacity 16, matching the 16 bits generateCollisionTable
	 * adds.
	 */
	public DefinitionProject(String projectPath, String projectID) {
		super();
		this.projectPath = projectPath; this.projectID = projectID;
		//---------------------------
		this.mMaterialsTyped = new ArrayList<MaterialOwner>();
		this.mMaterialsPhysics = new ArrayList<DefinitionMaterialPhysics>();
		//---------------------------
		mCollisionSourceTable = new ArrayList<Short>(16);
		mCollisionSourceAliases = new ArrayList<String>(16);
	}
	
	/** fills the 16 default collision bits and their aliases when the table is empty */
	private void generateCollisionTable()
	{
		// Fills only an empty table, so a project whose table was loaded from file keeps its own
		// bits. Entry n is 1 << n cast to short: entry 3 is 8, and entry 15 is 32768, which the
		// short cast turns into -32768, so the last bit is stored as a negative value.
		if (mCollisionSourceTable.size()==0)
		{
			mCollisionSourceTable.add((short) (1));
			mCollisionSourceTable.add((short) (1 << 1));
			mCollisionSourceTable.add((short) (1 << 2));
			mCollisionSourceTable.add((short) (1 << 3));
			
			mCollisionSourceTable.add((short) (1 << 4));
			mCollisionSourceTable.add((short) (1 << 5));
			mCollisionSourceTable.add((short) (1 << 6));
			mCollisionSourceTable.add((short) (1 << 7));
	
			mCollisionSourceTable.add((short) (1 << 8));
			mCollisionSourceTable.add((short) (1 << 9));
			mCollisionSourceTable.add((short) (1 << 10));
			mCollisionSourceTable.add((short) (1 << 11));
	
			mCollisionSourceTable.add((short) (1 << 12));
			mCollisionSourceTable.add((short) (1 << 13));
			mCollisionSourceTable.add((short) (1 << 14));
			mCollisionSourceTable.add((short) (1 << 15));
			
			// Gives each bit a placeholder alias numbered like its table slot, from "undefined(0)"
			// to "undefined(15)".
			for (int n=0;n<16;n++)
				mCollisionSourceAliases.add("undefined("+n+")");
		}
	}
	
	/** builds the project properties panel */
	public Table createLayout(Table table, Skin skin)
	{
		// Each field widget receives this project and the new layout. The panel is both returned
		// and kept in the layout field, so a second call replaces the stored panel.
		layout = new Table(skin);
		new ProjectIdField(this, "Project ID ( read only )", layout, skin);
		new ProjectNameField(this, "Project name", layout, skin);
		new ProjectLogicSelector(this, layout, skin, "Logic", GameApp.instance.gameLogicClasses);
		new ProjectSourceKeyField(this, "Project SourceKey", layout, skin);
		new ProjectPathField(this, "Project path", layout, skin);
		new LabeledDivider("World", layout, skin);
		// The selector gets the Orientation enum class and its simple name, which appears as the
		// label here.
		new ProjectOrientationSelector(this, layout, skin, Orientation.class, Orientation.class.getSimpleName());
		layout.row();
		new BaseMinWorldWidthField(this, "Base min world width", layout, skin);
		new BaseMinWorldHeightField(this, "Base min world height", layout, skin);
		new BaseMaxWorldWidthField(this, "Base max world width", layout, skin);
		new BaseMaxWorldHeightField(this, "Base max world height", layout, skin);
		new LabeledDivider("Physics settings ( global )", layout, skin);
		new PhysicsPixelMeterSlider(this, layout, skin, "Pixel/meter ratio");
		new Label("Base world size", skin);
		layout.row();
		new LabeledDivider("Launch settings", layout, skin);
		new AutostartScenarioField(this, "Scenario Index", layout, skin);
		new LabeledDivider("Build settings", layout, skin);
		new AndroidProjectField(this, "Android project path", layout, skin);
		new ProjectDesktopProjectField(this, "Desktop project path", layout, skin);
		new ProjectIosProjectField(this, "iOS project path", layout, skin);
		TextButton saveButton = new TextButton("Save", skin);
		// The save button's listener gets this project.
		saveButton.addListener(new ProjectAndroidChangeListener(this));
		layout.add(saveButton);
		// pack sizes the table to the preferred size of the widgets added above before it is
		// returned.
		layout.pack();
		return layout;
	}
	
	@Override
	public void dispose()
	{
		// Releases the parent's resources first. The logic object is then disposed and cleared, so
		// a second dispose call skips it and getLogic returns null.
		super.dispose();
		if (mGameListener != null)
		{
			mGameListener.disposeAll();
			mGameListener = null;
		}
	}
	
	/** internal helper list of scene files */
	public transient ArrayList<String> listOfLevels;
	/**
	 * Names without extension of every prefab scene seen by editor_loadPrefabInstances. This list
	 * is never cleared, so it accumulates across calls, and duplicates are avoided by a contains
	 * check.
	 */
	public transient ArrayList<String> listOfPrefabLevels = new ArrayList<String>();
	/**
	 * Decoded prefab scenes keyed by name without extension. Both prefab loaders clear it before
	 * refilling.
	 */
	public transient ObjectMap<String, Savefile> prefabs = new ObjectMap<String, Savefile>();

	/** loads every scene whose file name contains "prefab" */
	public void editor_loadPrefabInstances()
	{
		// Only file names are collected, so listOfLevels also holds every non-prefab scene in the
		// scenes directory.
		Gdx.app.debug("PROJECT","Loading Prefabs instances");
		ArrayList<String> tempList = new ArrayList<String>();
		FileHandle[] sceneFiles = ProjectManager.getTypeDirectory(ClippedFileType.scenes).list();
		for (int i = 0; i < sceneFiles.length; i++) 
		{
			tempList.add(sceneFiles[i].name());
		}
		listOfLevels = tempList;
		//---------------------------------------------------
		com.badlogic.gdx.utils.Array<String> processed = new com.badlogic.gdx.utils.Array<String>();
		//---------------------------------------------------
		prefabs.clear();

		for (String levelInspectedInstance_name : listOfLevels)
		{
			// The match is case-sensitive: a file named "Door_Prefab.kryo" is not treated as a
			// prefab.
			boolean matchName = (levelInspectedInstance_name.contains("prefab"));
			if (matchName)
			{
				// The handle is built from the bare name only to strip its extension.
				FileHandle system_entry_crossreference = new FileHandle(levelInspectedInstance_name);
				String prefabInspectedInstance_name = system_entry_crossreference.nameWithoutExtension();
				// Several files can share one base name. For example, "door_prefab.kryo" and
				// "door_prefab.kr_cache" both give "door_prefab", and only the first decodes
				// successfully into prefabs.
				if (processed.contains(prefabInspectedInstance_name, false))
					continue;
				Gdx.app.debug("PROJECT","Found prefab scene, deserializing.... , prefab file: " + prefabInspectedInstance_name);
				if (!listOfPrefabLevels.contains(prefabInspectedInstance_name))
					listOfPrefabLevels.add(prefabInspectedInstance_name);
				try
				{
					// Always decodes the .kryo file for the base name, whichever matching file led
					// here.
					Savefile save_data_scenes = Savefile.decodeFromFileKryo(prefabInspectedInstance_name+".kryo");	
					prefabs.put(prefabInspectedInstance_name, save_data_scenes);
					processed.add(prefabInspectedInstance_name);
				}
				catch (Exception e) 
				{
					// A failed decode is only printed. The name is not added to processed, so a
					// later file with the same base name tries again.
					e.printStackTrace();
				}
			}
		}
	}
	
	/** loads datafiles, materials, fonts, palettes, sounds, music, spines, shapes and particles for the editor */
	public void editor_loadProjectAssets(GameAssets assetmanager) 
	{
		// Loads the groups in a fixed order and calls finishLoading after most of them, so each
		// group is resident before the next starts. Particles are the exception: they are only
		// queued here and are resolved later by ParticleManager.resolveEffects in
		// onFinishedLoadingProjectFile.
		String log = "";

		FileHandle[] files = GameApp.instance.world.listTypeFiles(ClippedFileType.datafiles);
		// Logs the array reference itself plus its length.
		log = "-----"+"reading datafiles found = " + files + "," + files.length;
		Gdx.app.log("PROJECT",log);
		//-----------
		//preload serializable data
		for (FileHandle datafile : files) 
		{
			// Only .json datafiles are parsed, through gson as _SharedDefinition, and stored by
			// name without extension. Other extensions in the directory are ignored.
			if (datafile.extension().equalsIgnoreCase("json"))
			{
				_SharedDefinition data = ClippedApp.instance.gson.fromJson(datafile.readString(), _SharedDefinition.class);
				datafile_serializedObject.put(datafile.nameWithoutExtension(),data);	 
				log = "-----"+"datafile="+datafile.name()+",class="+data.getClass().getSimpleName();
				Gdx.app.log("PROJECT",log);
			}
		}
		//-----------
		//autogenerate default texture if not found
		FileHandle dataFileDefaultTexture = ProjectManager.getTypeDirectory(ClippedFileType.textures).child(EditorState.defaultMaterial+".png");
		// Writes the default pixmap as a PNG before the material reload below, so a material
		// pointing at the default texture has a file to load.
		if (!dataFileDefaultTexture.exists())
		{
			System.out.println("creating default material texture:"+dataFileDefaultTexture);
			PixmapIO.writePNG(dataFileDefaultTexture,GameApp.instance.assets.defaultPixmap);
		}
		
		//-----------
		//preload material textures
		editor_reloadMaterialAssets(assetmanager);
		files = GameApp.instance.world.listTypeFiles(ClippedFileType.fonts);
		log = "-----"+"fonts found = " + files + "," + files.length;
		Gdx.app.debug("PROJECT",log);
		
		//-----------
		for (FileHandle fontfile : files) 
		{
			BitmapFontParameter params = new BitmapFontParameter();
			params.genMipMaps = true;
			params.minFilter = TextureFilter.MipMapLinearLinear;
			params.magFilter = TextureFilter.Linear;
			// When GameApp.initialized is set the font is not queued, although finishLoading still
			// runs.
			if (!GameApp.initialized)
				assetmanager.load(fontfile.path(), BitmapFont.class,params);
		}
		assetmanager.finishLoading();
		//-----------
		//load color palettes
		assetmanager.setLoader(ColorGroupDefinition.class, new EditorDataLoader( new InternalFileHandleResolver() ));
		
		FileHandle[] filesSpine;
		filesSpine = GameApp.instance.world.listTypeFiles(ClippedFileType.color_palettes);
		for (int i = 0;i<filesSpine.length;i++) {assetmanager.load(filesSpine[i].path(), ColorGroupDefinition.class);}
		assetmanager.finishLoading();

		//-----------
		//preload sound samples
		for (SoundEntity soundMaterial : mMaterialInstancesSound.values()) 
		{
			try
			{
				// A sound with no filename is logged and skipped instead of being resolved against
				// the sfx directory.
				if (soundMaterial.getSoundFile().getFilename()==null)
				{
					ClippedApp.configureLogging("materialSound filename is null");
				}else
				{
					FileHandle srcFile = ProjectManager.getTypeDirectory(ClippedFileType.sfx).child(soundMaterial.getSoundFile().getFilename());
					SoundParameter loaderContext = new SoundParameter();
					// Each sound gets its own callback bound to this project and its sound entity,
					// which the asset manager passes as the load parameter.
					loaderContext.loadedCallback = new ObjectPropertyWidget(this, soundMaterial);
					if (!GameApp.initialized)
						assetmanager.load(srcFile.path(), Sound.class,loaderContext);
				}
			}catch (Exception e)
			{
				// An exception for one sound is printed and the loop moves on to the next.
				e.printStackTrace();
			}
		} 
		assetmanager.finishLoading();
		
		// load mfx
		files = GameApp.instance.world.listTypeFiles(ClippedFileType.mfx);
		log = "-----"+"mfx found = " + files + "," + files.length;
		Gdx.app.debug("PROJECT",log);
		
		//-----------
		for (FileHandle fontfile : files) 
		{
			// Queues the mfx files as Music; the loop variable is reused from the font loop above.
			if (!GameApp.initialized)
				assetmanager.load(fontfile.path(), Music.class);
		}	
		assetmanager.finishLoading();
		
		//load spine skeletons
		FileHandle[] filesSpines;
		filesSpines = GameApp.instance.world.listTypeFiles(ClippedFileType.spine);
		// One reader parses every skeleton synchronously, outside the asset manager.
		SpineBinaryReader binaryReader = new SpineBinaryReader(new SpineAttachmentLoader());
		
		Gdx.app.debug("SPINE","-----"+"SPINE Skeletons found = " + filesSpines.length);
		for (int i = 0;i<filesSpines.length;i++) {Gdx.app.debug("SPINE",filesSpines[i].name());}
		for (int i = 0;i<filesSpines.length;i++) 
		{
			Gdx.app.debug("SPINE","registering spine for :"+filesSpines[i].nameWithoutExtension() + " -> "+filesSpines[i].path());
			SkeletonData skeleton;
			try {
				skeleton = binaryReader.readSkeletonData(filesSpines[i]);
				// Registers each skeleton under its file name without extension. A file that fails
				// to parse is printed, logged and left unregistered.
				GameApp.instance.auxiliaryResource.registerData(filesSpines[i].nameWithoutExtension(), skeleton);
			}catch (Exception e)
			{
				System.out.println(e);
				Gdx.app.debug("SPINE","error creating spine :"+filesSpines[i].nameWithoutExtension() + " -> "+filesSpines[i].path());
			}
		}
		
		//load pixel shapes
		FileHandle pshFile = ProjectManager.getTypeDirectory(ClippedFileType.textures_psh).child("texture0.psh");
		// Only the fixed file texture0.psh is read. Its shapes are appended to shapeInfos, which
		// onFinishedLoadingProjectFile later turns into texture regions.
		if (pshFile.exists())
		{
			PolygonRegionBuilder shapeBuilder = new PolygonRegionBuilder();
			assetmanager.shapeInfos.addAll(shapeBuilder.readShapes(pshFile));
		}
		
		//register particle projects
		FileHandle[] filesParticles = GameApp.instance.world.listTypeFiles(ClippedFileType.particles);
		Gdx.app.debug("PROJECT","-----"+"Particle projects found = " + filesParticles.length);
		for (int i = 0;i<filesParticles.length;i++) 
		{
			Gdx.app.debug("PROJECT","registering particle project: "+filesParticles[i].nameWithoutExtension());
			ParticleEffectParameter param = new ParticleEffectParameter();
			// Particle images are looked up in the textures directory.
			param.imagesDir = ProjectManager.getTypeDirectory(ClippedFileType.textures);
			assetmanager.load(filesParticles[i].path(), ParticleEffect.class, param);
			// Puts a placeholder key for each effect, the full file name with extension, mapped to
			// null until the effects are resolved.
			ParticleManager.getEffects().put(filesParticles[i].name(), null);
		}
		Gdx.app.debug("PROJECT","editor_loadProjectAssets - DONE");
		Gdx.app.debug("PROJECT","ready.");
	}
	
	/** editor only
	 *  unloads and reloads all material textures*/
	public void editor_reloadMaterialAssets(GameAssets assetmanager) 
	{
		// Works in four passes: normalise filenames, unload loaded textures, queue loads, then
		// fill missing base sizes. The order matters: unloading and finishLoading come before
		// queueing, so a path that was loaded is loaded again from disk.
		Gdx.app.log("Loader", "editor_reloadMaterialAssets, loaded materials:"+mMaterialsTyped.size());
		for (MaterialOwner materialProperties : mMaterialsTyped)
		{	
			if (materialProperties.getTexture()==null) continue;
			String fname = materialProperties.getTexture().getFilename();
			//-----------
			if (fname!=null)
			{
				// Lowercases filenames so the asset path built from each name is the same in the
				// unload and load passes.
				materialProperties.getTexture().setFilename(fname.toLowerCase());
			}
		}
		
		//unload entries
		for (MaterialOwner materialProperties : mMaterialsTyped)
		{
			if (materialProperties.getTexture()==null) continue;
			String fname = materialProperties.getTexture().getFilename();
			//-----------
			if (fname==null) continue;
			// Only materials that currently hold a texture instance are unloaded, and their
			// instance is cleared.
			if (materialProperties.getTexture().getTextureInstance() == null) continue;
			String path = ProjectManager.getTypeDirectory(ClippedFileType.textures).child(fname).path();
			
			Gdx.app.log("Loader", "UNLOADING MATERIAL:"+ materialProperties.toString());
			if (assetmanager.isLoaded(path))
			{
				assetmanager.unload(path);
			}
			materialProperties.getTexture().setTextureInstance(null);
			//-----------
		}
		assetmanager.finishLoading();
		//-----------
		//load entries
		for (MaterialOwner materialProperties : mMaterialsTyped)
		{
			if (materialProperties.getTexture()==null) continue;
			String fname = materialProperties.getTexture().getFilename();
			//-----------
			if (fname==null) continue;
			
			String path = ProjectManager.getTypeDirectory(ClippedFileType.textures).child(fname).path();		
			// A path already loaded, for example one shared by two materials, is queued only once.
			if (!assetmanager.isLoaded(path))
			{
				TextureParameter params_commonSource = new TextureParameter();
				// Every queued texture shares linear filtering and a callback bound to this
				// project. The per-material createParameter builds the final parameter from this
				// common one.
				params_commonSource.loadedCallback = new EmptyLoadedCallback(this);
				params_commonSource.magFilter = TextureFilter.Linear;
				params_commonSource.minFilter = TextureFilter.Linear;
				if (!GameApp.initialized)
					assetmanager.load(path, Texture.class, materialProperties.getTexture().createParameter(params_commonSource));
			}	
		}
		assetmanager.finishLoading();
		//-----------
		for (MaterialOwner materialProperties : mMaterialsTyped)
		{
			if (materialProperties.getTexture()==null) continue;
			DefinitionFileSourceTexture texture = materialProperties.getTexture();
			// Fills base sizes only where they are still 0 and a texture instance exists. A
			// 512x256 texture with unset sizes gets width 512 and height 256; sizes that are
			// already set are kept.
			if (texture.getBaseTextureWidth()==0 && (texture.getTextureInstance() != null)) texture.setBaseTextureWidth(texture.getTextureInstance().getWidth());
			if (texture.getBaseTextureHeight()==0&& (texture.getTextureInstance() != null)) texture.setBaseTextureHeight(texture.getTextureInstance().getHeight());
		}
		//-----------
		Gdx.app.log("Loader", "finished - queued into asset manager, editor_reloadMaterialAssets, loaded materials:" + mMaterialsTyped.size());

		//-----------
		reloadMaterialInstances();
	}
	
	/**
	 * Sets inAtlas on every typed material whose texture filename equals the replacement's,
	 * ignoring case, so materials sharing one file end up with the same flag.
	 */
	public void findAndReplace(MaterialOwner replacement, boolean inAtlasDetected)
	{
		for (MaterialOwner materialTyped : mMaterialsTyped)
		{
			if (replacement.getTexture().getFilename().equalsIgnoreCase(materialTyped.getTexture().getFilename()))
				{
					materialTyped.getTexture().inAtlas=inAtlasDetected;
				}
		}
	}
	
	/**
	 * Walks the tree depth first. A directory whose path contains name is added and still
	 * searched, so nested matches follow it in the result. Plain files are never added.
	 */
	public Array<FileHandle> findDirectories(FileHandle file, String name)
	{
		Array<FileHandle> found = new Array<FileHandle>();
		for (FileHandle f : file.list())
		{
			if (f.isDirectory()==true)
			{
				if (f.path().contains(name)) found.add(f);
				found.addAll(findDirectories(f,name));
			}
		}
		return found;
	}
	
	/** loads the exported prefab scenes and their geometry caches */
	public void game_loadPrefabInstances()
	{
		// export_prefabScenes must be non-null here, since its size is read before the loop.
		Gdx.app.log("PROJECT","Loading Prefabs instances,found:"+export_prefabScenes.size());
		
		prefabs.clear();

		for (String cSrc_sourceCrossreferenceName : export_prefabScenes)
		{
			String cSrc_prefabName = cSrc_sourceCrossreferenceName;
			// The scene is read from scenes/<name>.kryo. The optional geometry cache sits beside
			// it as <name>.kr_cache.
			Savefile save_data_scenes = Savefile.fromKryo(ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(cSrc_prefabName+".kryo"));	
			FileHandle cacheHandle = ProjectManager.getTypeDirectory(ClippedFileType.scenes).child(cSrc_prefabName+".kr_cache");	

			if (cacheHandle.exists())  
			{
				Input input = new Input(cacheHandle.read());
				SavefileCacheData popChainPrefab;
				try
				{
					popChainPrefab = GameApp.instance.loader.readObject(input, SavefileCacheData.class);
					ClippedApp.cacheGeometry(popChainPrefab);
				}
				finally
				{
					// The cache input is closed even if reading or caching the geometry throws.
					input.close();
				}
				System.out.println("CACHE PREFAB LOADED:"+cacheHandle+" /"+popChainPrefab);
			}else if (ProjectManager.isProjectEditable())
			{
				System.out.println("CACHE PREFAB NOT FOUND:"+cacheHandle);
			}
			
			this.prefabs.put(cSrc_prefabName, save_data_scenes);

			Gdx.app.log("PROJECT","Found prefab scene, deserializing.... , prefab file: " + cSrc_prefabName );
			System.out.println("x");
		}
	}
	
	/** game loader uses this to queue the exported project assets */
	public void game_loadProjectAssets(GameAssets assetmanager) 
	{
		// Works in two stages. The loader atlas and skeleton are loaded at once, so ClippedApp can
		// become active. Everything after that is only queued on the asset manager, except
		// datafiles, which are read directly at the end.
		System.out.println("export_texture0="+export_texture0);
		FileHandle atlasFileTMX = ProjectManager.getTypeDirectory(ClippedFileType.loaders).child("loader0.atlas");
		FileHandle skelFileTMX = ProjectManager.getTypeDirectory(ClippedFileType.loaders).child("loader0.skel");
		
		SpineSkeletonParameters spineParameters = new SpineSkeletonParameters();
		spineParameters.atlasPath = "data/clipped-data/loaders/loader0.atlas";
		
		assetmanager.load(spineParameters.atlasPath, TextureAtlas.class);
		assetmanager.finishLoading();
		assetmanager.getAssetNames();
		TextureAtlas atlas = assetmanager.get("data/clipped-data/loaders/loader0.atlas", TextureAtlas.class);		
		SkeletonBinary binary = new SkeletonBinary(atlas);
		// The loader skeleton is built through SkeletonBinary using the atlas just loaded, so that
		// atlas must finish loading first.
		ClippedApp.instance.skeletonData = binary.readSkeletonData(skelFileTMX);
		assetmanager.getAssetNames();
		
		ClippedApp.instance.active = true;
		
		// Every typed material starts as atlased. The isolated loop below then resets any material
		// whose file is listed as isolated.
		for (MaterialOwner atlassedMaterial : mMaterialsTyped)	atlassedMaterial.getTexture().inAtlas=true;
		
		//-----------
		FileHandle directoryTextures = ProjectManager.getTypeDirectory(ClippedFileType.textures);
		ClippedApp.configureLogging("loader_queue:directory textures is:"+directoryTextures);
		ClippedApp.configureLogging("loader_queue:atlas");
		if (export_textures_atlas!=null)
		{
			ClippedApp.configureLogging("loader_queue:textures/atlasses size is "+export_textures_atlas.size);
			for (Entry<String,String> entry : export_textures_atlas.entries())
			{
				// Atlas map values are file names under textures/atlas.
				FileHandle file = directoryTextures.child("/atlas/"+entry.value);
				assetmanager.load(file.path(), TextureAtlas.class);
				String FIXATLAS=(file.path());
				ClippedApp.configureLogging("loader_queue:atlas:"+entry+" ("+FIXATLAS+")");
			}
		}
		ClippedApp.configureLogging("loader_queue:textures/isolated");
		if (export_textures_isolated!=null)
		{
			ClippedApp.configureLogging("loader_queue:textures/isolated size is "+export_textures_isolated.size());
			for (MaterialOwner isolatedSource : export_textures_isolated)
			{
				// Isolated textures sit at textures/isolated/<textureKey>/<filename>.
				FileHandle file = directoryTextures.child("/isolated/"+isolatedSource.getTexture().getTextureKey()+"/"+isolatedSource.getTexture().getFilename());
				assetmanager.load(file.path(), Texture.class, isolatedSource.getTexture().createParameter());
				isolatedSource.getTexture().inAtlas = false;
				// Clears inAtlas on every typed material sharing the isolated texture's filename.
				findAndReplace(isolatedSource,false);
			}
		}

		//------------
		ClippedApp.configureLogging("loader_queue:sfx");
		// Sound files come from mMaterialsSfx, each with a callback bound to this project and its
		// sound entity.
		for (SoundEntity soundsample : mMaterialsSfx)
		{
			FileHandle srcFile = ProjectManager.getTypeDirectory(ClippedFileType.sfx).child(soundsample.getSoundFile().getFilename());
			SoundParameter loaderContext = new SoundParameter();
			loaderContext.loadedCallback = new SoundInstanceLoader(this,soundsample);
			assetmanager.load(srcFile.path(), Sound.class, loaderContext);
		}
		
		//-----------
		ClippedApp.configureLogging("loader_queue:mfx");
		if (export_mfx!=null)
		{
			for (String audio_entry : export_mfx) 
			{
				FileHandle file = ProjectManager.getTypeDirectory(ClippedFileType.mfx).child(audio_entry);
				assetmanager.load(file.path(), Music.class);	
			}
		}
		
		//-----------
		ClippedApp.configureLogging("loader_queue:spines");
			if (export_spines!=null)
			{
				SpineSkeletonParameters spineAtlasParameters = new SpineSkeletonParameters();
				// All spines share one parameter object naming the game atlas by index:
				// export_texture0 = 3 gives ".../game-atlasID3.atlas".
				spineAtlasParameters.atlasPath = "data/clipped-data/textures/atlas/game-atlasID"+export_texture0+".atlas";
				// The spine loader must be registered before any skeleton is queued as
				// SkeletonData.
				assetmanager.setLoader(SkeletonData.class, new SpineSkeletonLoader(new InternalFileHandleResolver()));

				for (String spine_entry : export_spines) 
				{
					FileHandle spineFile = ProjectManager.getTypeDirectory(ClippedFileType.spine).child(spine_entry);
					assetmanager.load(spineFile.path(), SkeletonData.class, spineAtlasParameters);	
					ClippedApp.configureLogging("loader_queue:spine:skeleton:"+spineFile.path());
				}
			}
			//-----------
			ClippedApp.configureLogging("loader_queue:fonts");
			if (export_fonts!=null)
			{
				for (String spine_entry : export_fonts) 
				{
					FileHandle file = ProjectManager.getTypeDirectory(ClippedFileType.fonts).child(spine_entry);
					
					BitmapFontParameter params = new BitmapFontParameter();
					params.genMipMaps = true;
					params.minFilter = TextureFilter.MipMapLinearLinear;
					params.magFilter = TextureFilter.Linear;
							
					// Fonts use the same mipmap filtering as in the editor path.
					assetmanager.load(file.path(), BitmapFont.class, params);	
				}
			}
			
		ClippedApp.configureLogging("loader_queue:particles");

			//-----------
			if (export_particles!=null)
			{
				for (String spine_entry : export_particles) 
				{
					// The project-aware particle loader is registered again on every pass. Each
					// effect reads its images from the same game atlas as the spines.
					assetmanager.setLoader(ParticleEffect.class, new ParticleEffectProjectLoader(this,new InternalFileHandleResolver()));
					ParticleEffectParameter param =  new ParticleEffectParameter();
					param.atlasFile = "data/clipped-data/textures/atlas/game-atlasID"+export_texture0+".atlas";
					// Particle files are particles/<name>.par. Unlike the editor path, the effect
					// key here is the name without extension.
					FileHandle file = ProjectManager.getTypeDirectory(ClippedFileType.particles).child("/"+spine_entry+".par");
					assetmanager.load(file.path(), ParticleEffect.class, param);
					ParticleManager.getEffects().put(spine_entry, null);
					ClippedApp.configureLogging("loader_queue:particles:"+file.path()+":key:NULL:("+spine_entry+")");
				}
			}
			
			ClippedApp.configureLogging("directLoad:datafiles");

			//-----------
			if (export_datafilesClasses!=null)
			{
				for (Entry<String,Class<? extends _SharedDefinition>> datafilesClass : export_datafilesClasses.entries())
				{
					FileHandle dataHandle = ProjectManager.getTypeDirectory(ClippedFileType.datafiles).child("/"+datafilesClass.key+".kryo");
					Input input = new Input(dataHandle.read());
					//serialized datafiles are read directly, not through the asset manager
					Object x;
					try
					{
						// Each datafile is read with kryo as the class recorded for its name.
						x  =  GameApp.instance.loader.readObject(input,datafilesClass.value);
					}
					finally
					{
						input.close();
					}
					// The cast throws ClassCastException if the decoded object is not of the
					// recorded class.
					datafile_serializedObject.put(datafilesClass.key, datafilesClass.value.cast(x));
				}
			}
			
			ClippedApp.configureLogging("loader_queue:DONE");
	}

	/** recursive*/
	public void getHandles(FileHandle dir, Array<FileHandle> files) 
	{
	    // Adds only files to the caller's array, descending into every subdirectory depth first.
	    for (FileHandle file : dir.list()) {
	        if (file.isDirectory())
	            getHandles(file,files);// recurse
	        else
	            files.add(file);
	    }
	}

	public void reloadMaterialInstances() 
	{
		// Both static maps are emptied first, so stale entries from a previous load cannot remain.
		mMaterialInstances.clear();
		mMaterialInstancesSound.clear();
		
		if (!GameApp.instance.editorMode)
		{
			// add default texture object to instances
			DefinitionMaterial materialDefaultTexture = new DefinitionMaterial();
			// Outside editorMode a default material is added under EditorState.defaultMaterial.
			// Its texture comes from the atlas region of that name, and only while
			// GameApp.initialized is not set.
			if (!GameApp.initialized)
				materialDefaultTexture.getTexture().setTextureInstance(GameApp.instance.assets.get(EditorState.defaultMaterial,AtlasRegion.class).getTexture());
			materialDefaultTexture.setUUID(EditorState.defaultMaterial);
			materialDefaultTexture.getTexture().setFilename(EditorState.defaultMaterial);
			mMaterialInstances.put(EditorState.defaultMaterial, materialDefaultTexture);
		}
		//-----------
		for (MaterialOwner materialProperties : mMaterialsTyped)
		{
			// Entries are keyed by UUID, so a later material with the same UUID replaces an
			// earlier one, including the default entry.
			mMaterialInstances.put(materialProperties.getUUID(), materialProperties);
		}
		//-----------
		for (SoundEntity soundMaterial : mMaterialsSfx)
		{
			mMaterialInstancesSound.put(soundMaterial.getUUID(), soundMaterial);
		}
	}
	
	public transient ProjectBridge bridge;
	/**
	 * Null before onFinishedLoadingProjectFile has created the logic object, and again after
	 * dispose.
	 */
	public EditorBridge getLogic() {	return mGameListener;	}
	
	@Override
	public String toString()
	{
		// Appends projectID and projectName to the parent's text.
		return super.toString()+", title:"+projectID+"/"+projectName;
	}

	/** finds a material instance with a loaded texture whose file name matches the given file*/
	public static MaterialOwner findMaterialByTextureName(FileHandle texture) {

		// Matches the file name with extension, ignoring case, and returns a material only if its
		// texture is loaded. It returns null when nothing matches, and with several matches which
		// one wins depends on map iteration order.
		for (MaterialOwner value : mMaterialInstances.values())
		{
			String filename = value.getTexture().getFilename();
			if (filename == null) continue;
			if ((filename.equalsIgnoreCase(texture.name())))
			{
				if (value.getTexture().getTextureInstance() != null)
				{
					return value;
				}
			}
		}	
		return null;
	}

	/** reloads the textures of materials whose files were modified */
	public void onFileSystemChange(com.badlogic.gdx.utils.Array<FileHandle> modifiedFiles) 
	{
		for (FileHandle nhdl : modifiedFiles)
		{
			System.out.println("onFileSystemChange->"+nhdl.path());
			
			for (MaterialOwner value : mMaterialInstances.values())
			{
				if ((nhdl==null)||(nhdl.path()==null))
					continue;
			
				//-----------
				String filename = value.getTexture().getFilename();
				if (filename == null) continue;
				// A match with a loaded texture posts a reload runnable, which libGDX runs on the
				// rendering thread before a later frame rather than during this callback.
				if (filename.equalsIgnoreCase(nhdl.name()))
				{
					if (value.getTexture().getTextureInstance() != null)	Gdx.app.postRunnable(new TextureReloadRunnable(this, value) );
					
					System.out.println("Material:"+value);
					System.out.println(filename+" : "+nhdl.path());
				}
				//-----------
			}
		}
	}

	public void onFinishedLoadingProjectFile() 
	{
		// Runs in a fixed order: create the logic object, fill the collision table, load assets
		// for the current mode, resolve particles, register shape regions and finally notify the
		// game listeners. The collision table is filled before the logic object receives the
		// loader.
		GameApp.instance.created = true;
		//-----------
		//instantiate gamelistener reference
		Class<? extends GameLogic> listener = GameApp.instance.gameLogicClasses.get(projectLogicIndex);
		
		try {
			// The chosen class is built through its public no-argument constructor and cast to
			// EditorBridge. A class that is not an EditorBridge throws ClassCastException, which
			// is not among the exceptions caught below.
			mGameListener = (EditorBridge) listener.getConstructor().newInstance();					
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		// Reflection failures are only printed, so if no logic object existed before, this check
		// throws and ends the load.
		if (mGameListener == null) {throw new NullPointerException("gameListener cannot be null");}
		//-----------
		generateCollisionTable();
		//-----------
		mGameListener.setListener(GameApp.instance.loader);
		//-----------
		if (!GameApp.instance.editorMode)
		{
			// With initialized set, the editor loader still runs but its guarded load calls are
			// skipped, and prefabs are not loaded.
			if (GameApp.initialized)
			{
				System.out.println("skipping project assets loading, cannot use in command line");
				editor_loadProjectAssets(GameApp.instance.assets);
				reloadMaterialInstances();
			}else
			{
				editor_loadProjectAssets(GameApp.instance.assets);
				editor_loadPrefabInstances();
				// Rebuilds the instance maps again after all assets, matching what
				// reloadMaterialInstances does.
				reloadMaterialInstances();
			}
		}else
		{
			System.out.println("---loading game assets");
			game_loadProjectAssets(GameApp.instance.assets);
			game_loadPrefabInstances();
			// Shapes come from the exported array instead of texture0.psh.
			GameApp.instance.assets.shapeInfos = GeometryUtils2.toGdxArray(export_pshArray);
			// Rebuilds the maps as reloadMaterialInstances does in editorMode, without a default
			// material entry.
			mMaterialInstances.clear();
			for (MaterialOwner materialProperties : mMaterialsTyped)
			{
				mMaterialInstances.put(materialProperties.getUUID(), materialProperties);
			}
			mMaterialInstancesSound.clear();
			for (SoundEntity soundMaterial : mMaterialsSfx)
			{
				mMaterialInstancesSound.put(soundMaterial.getUUID(), soundMaterial);
			}
		}
		if (!GameApp.instance.editorMode)
		{
			try
			{
				// Resolves the placeholder effect entries queued by the editor loader. A failure
				// is shown as a system message and loading continues.
				ParticleManager.resolveEffects(GameApp.instance.assets);
			}catch (Exception e)
			{
				StageEditor.instance.showSystemMessage("Problem initialize particle manager:"+e.getMessage());
			}
		}
		if (!GameApp.instance.editorMode && !GameApp.initialized)
		{
			// register texture regions built from the triangulated psh shapes
			for (pshInfo pInfo : GameApp.instance.assets.shapeInfos)
			{
				// Shapes with more than six triangulated values become regions registered as
				// "pixmap_psh_"+filename, so a shape file named "rock" gives "pixmap_psh_rock".
				// Shorter arrays are only logged.
				if (pInfo.texture_triangulated.length>6)
				{
					// Cloning keeps the region from sharing the shape's own array.
					TextureRegion cache = GameAssets.createRegion(pInfo.texture_triangulated.clone());
					GameApp.instance.assets.registerAsset("pixmap_psh_"+pInfo.filename, TextureRegion.class, cache);		
				}else
				{
					Gdx.app.log("Loader", "missing vertices in psh:"+pInfo.filename);
				}
			}
			
			StageEditor.instance.onLoadProject(this);
		}
		//-----------
		GameApp.runGameListeners(this);	
	}
	
	public ProjectBuildMode mProjectBuildMode = ProjectBuildMode.RELEASE;

	public DefinitionScenarioList mScenarios = new DefinitionScenarioList();

	/**
	 * -1 by default; edited through AutostartScenarioField in the properties panel.
	 */
	public int autostartScenarioIndex = -1;

	/**
	 * Index used in the game atlas file name for spines and particles.
	 */
	public int export_texture0;

	public ArrayList<String> androidProjects = new ArrayList<String>();
	
	/**
	 * The export lists stay null unless set. The game loader checks most of them for null but
	 * reads export_prefabScenes and export_pshArray directly.
	 */
	public ArrayList<String> export_spines;
	public ArrayList<MaterialOwner> export_textures_isolated;
	public ArrayList<String> export_sfx;
	public ArrayList<String> export_mfx;
	public ArrayList<String> export_particles;
	
	public ArrayList<String> export_fonts;
	
	public ArrayList<String> export_prefabScenes;
	public ArrayList<pshInfo> export_pshArray;
	
	/**
	 * Maps each datafile name to the class used to read its .kryo file.
	 */
	public ObjectMap<String,Class<? extends _SharedDefinition>> export_datafilesClasses;// to be able to deserialize
	/**
	 * Filled from json files in the editor path and from kryo files in the game path.
	 */
	public transient ObjectMap<String,_SharedDefinition> datafile_serializedObject = new ObjectMap<String, _SharedDefinition>();
	
	/**
	 * Values are atlas file names resolved under textures/atlas.
	 */
	public ObjectMap<String,String> export_textures_atlas;
	
	/**
	 * Default world size limits, edited through the base width and height fields in the properties
	 * panel.
	 */
	public float baseMinWorldWidth = 1280;
	public float baseMinWorldHeight = 800;
	
	public float baseMaxWorldWidth = 1400;
	public float baseMaxWorldHeight = 900;
	
	/**
	 * Default pixel-per-meter ratio, edited through the physics slider.
	 */
	public float physicsPixelMeter = 50;

}
