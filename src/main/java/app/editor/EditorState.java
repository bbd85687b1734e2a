/*
 * Holds the editor's global state in static fields: cut and edit modes, workspace path, type and
 * key, settings mirrored in an ini file under the user's home directory, and display toggles.
 * initialize runs on desktop to log the host, resolve the _Clipped directories and load or create
 * the ini. setWorkspace parses a type|path key into the workspace fields, and saveIni copies those
 * fields and the edit mode back into the settings and rewrites the ini. Within this class iniFile
 * is assigned only by initialize, so saveIni depends on it having run. setEditMode swaps the
 * StageEditor side panels to match the chosen mode.
 */
package app.editor;

import app.core.EditorSettings;
import app.core.GameApp;
import app.core.ProjectManager;
import app.editor.io.DefinitionPath;
import axl.enums.CUT_MODE;
import axl.stages.StageEditor;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.Json;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;

public final class EditorState
{
	public static CUT_MODE		cutMode = CUT_MODE.DIFFERENCE;

	/**
	 * Starts in BRUSH; setEditMode changes it and saveIni stores it in the settings.
	 */
	public static EDIT_MODE 	editMode = EDIT_MODE.BRUSH;

	/**
	 * Set by initialize's non-editor branch to editor.ini inside _Clipped under user.home; saveIni
	 * overwrites it with the settings JSON.
	 */
	public static FileHandle	iniFile;
	
	public static FileHandle   		clippedDir;

	/**
	 * Always the temp child of clippedDir; both are assigned together.
	 */
	public static FileHandle   		tempDir;

	/**
	 * Read from iniFile, or built as defaults and written there, by initialize; stays null if that
	 * step throws, and saveIni then builds a new one.
	 */
	public static EditorSettings	settings;

	/**
	 * Resolved workspace location: setWorkspace prefixes user.home for USER_DIRS keys, while
	 * initialize copies the path from the ini as stored.
	 */
	private static String			workspacePath;
	
	public static String			workspaceType;

	/**
	 * Has the form type|path, e.g. USER_DIRS|/ws, which setWorkspace splits on the bar.
	 */
	public static String			workspaceKey;

	public static boolean	flagG = true;

	public static boolean	flagH = true;
	public static boolean	flagD = false;
	public static boolean	flagE = true;
	public static boolean	flagF = true;

	public static TimingSample undoHistory = new TimingSample ( );

	public static int counter = 0;
	
	public static final Color       grayColor = new Color ( 0.7f, 0.7f, 0.7f, 1f );

	public static final Color       warmGrayColor = new Color ( 0.7f, 0.7f, 0.6f, 1f );
	
	public static final FileHandle	automaticHandle = new FileHandle ( "<automatic>" );

	/**
	 * Filled by initialize on desktop from InetAddress.getLocalHost; stays null if that lookup
	 * throws.
	 */
	public static InetAddress localAddress;

	public static boolean	flagM = false;

	public static String	defaultMaterial = "material_default";
	public static String	defaultFont = "default.fnt";

	public static boolean	flagW = true;
	public static boolean	flagX = false;

	public static boolean	renderEnabled = true;
	public static boolean	showPhysicsDebug = false;
	public static boolean	showTerrainCells = false;
	public static boolean	showCollisionPolygons = false;
	public static boolean	showCullingArea = false;
	public static boolean	hideDebug = false;

	public static void cycleCutMode ( )
	{
		cutMode = EditorState.cutMode.next ( );
	}


	/**
	 * Does nothing outside the desktop backend. On desktop it logs user and host details, sets the
	 * _Clipped directories, and when editorMode is false reads EditorSettings from the ini or
	 * writes a default one.
	 */
	public static void initialize ( final GameApp app )
	{
		if ( Gdx.app.getType ( ) == Application.ApplicationType.Desktop )
		{
			Gdx.app.log ( "CLIP.2D", "Welcome user:" + System.getProperty ( "user.name" ));

			// A failed host lookup is only logged, and the rest of initialize still runs.
			try
			{
				localAddress = InetAddress.getLocalHost ( );

				Gdx.app.log ( "CLIP.2D", "machine name:" + localAddress.getHostName ( ));
				Gdx.app.log ( "CLIP.2D", "ip:" + localAddress.getHostAddress ( ));

				Gdx.app.log ( "CLIP.2D", "canonical name:" + localAddress.getCanonicalHostName ( ));

			}
			catch ( final UnknownHostException e )
			{
				Gdx.app.log ( "CLIP.2D", "error reading machine name!" );
				e.printStackTrace ( );
			}

			// clippedDir and tempDir are set here when GameApp is initialized and again below when
			// editorMode is false, so either condition is enough to set them.
			if ( GameApp.initialized )
			{
				clippedDir = new FileHandle ( System.getProperty ( "user.home" ) + "/_Clipped/" );
				tempDir = clippedDir.child ( "temp" );
			}

			if ( app.editorMode == false )
			{
				Gdx.app.log ( "CLIP.2D", "Initializing .ini file ( reading )" );

				// Any failure reading, parsing or writing the ini is printed and swallowed, which
				// can leave settings null.
				try
				{
					clippedDir = new FileHandle ( System.getProperty ( "user.home" ) + "/_Clipped/" );
					tempDir = clippedDir.child ( "temp" );
					iniFile = new FileHandle ( System.getProperty ( "user.home" ) + "/_Clipped/editor.ini" );

					final Json		serializer = new Json ( );

					if ( iniFile.exists ( ))
					{
						settings = serializer.fromJson ( EditorSettings.class, iniFile );

						// An empty stored path leaves the workspace fields unchanged; otherwise
						// the key is rebuilt as type|path, the same form setWorkspace accepts.
						if ( settings.workspacePath.length ( ) > 0 )
						{
							final String	name = settings.workspacePath;
							final String	type = settings.workspaceType;
							
							EditorState.workspacePath = name;
							EditorState.workspaceType = type;
							
							EditorState.workspaceKey = EditorState.workspaceType + "|" + EditorState.workspacePath;							
						}
					}
					else
					{
						// Defaults put USER_DIRS where saveIni passes the workspace type; the
						// pretty-printed JSON replaces any existing file content.
						settings = new EditorSettings ( "", "", "", false, new HashMap < String, ArrayList < String >> ( ), "USER_DIRS", "", "" );

						final String	text = serializer.toJson ( settings, EditorSettings.class );

						iniFile.writeString ( serializer.prettyPrint ( text ), false );
					}
				}
				catch ( final Exception e )
				{
					System.out.println ( e );
				}
			}
		}

	}


	/**
	 * The mode is recorded first, so getEditMode reflects it even when no project is loaded. Only
	 * when warnIfNotLoaded is set and checkProjectLoaded succeeds does it clear the selected path,
	 * detach every panel and the tool handler, and then reattach or rebuild panels for the new
	 * mode.
	 */
	public static void setEditMode ( final EDIT_MODE mode )
	{
		if ( ProjectManager.isProjectEditable ( ))
			System.out.println ( "setting edit mode:" + mode );

		EditorState.editMode = mode;

		if ( GameApp.warnIfNotLoaded && GameApp.checkProjectLoaded ( ))
		{
			// The cast picks the DefinitionPath overload of setSelectedPath for the null argument.
			StageEditor.setSelectedPath ( ( DefinitionPath ) null );

			// Every panel is detached before the switch, so a mode whose case adds nothing, such
			// as the default branch, leaves no side panel on the stage.
			if ( StageEditor.instance.geometryPanel != null )
				StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.geometryPanel );

			if ( StageEditor.instance.propertiesPanel != null )
				StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.propertiesPanel );

			if ( StageEditor.instance.objectPanel != null )
				StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.objectPanel );

			if ( StageEditor.instance.brushPanel != null )
				StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.brushPanel );

			if ( StageEditor.instance.jointPanel != null )
				StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.jointPanel );

			if ( StageEditor.instance.pathPanel != null )
				StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.pathPanel );
					
			// The tool handler is dropped as well as detached, so every mode change starts without
			// one.
			if ( StageEditor.instance.toolHandler != null )
			{
				StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.toolHandler );
				StageEditor.instance.toolHandler = null;
			}

			switch ( mode )
			{
				case BRUSH :

					if ( StageEditor.instance.brushPanel != null )
						StageEditor.instance.rebuildBrushPanel ( );
					else
						StageEditor.instance.rebuildBrushPanel ( );
					break;

				case OBJECT :

					// OBJECT reattaches existing panels instead of building them; a panel that was
					// never created stays absent.
					if ( StageEditor.instance.propertiesPanel != null )
						StageEditor.instance.getRoot ( ).addActor ( StageEditor.instance.propertiesPanel );

					if ( StageEditor.instance.objectPanel != null )
						StageEditor.instance.getRoot ( ).addActor ( StageEditor.instance.objectPanel );

					break;

				case VERTICES :

					// VERTICES needs a selected actor; without one only an error is shown and no
					// geometry panel appears.
					if ( StageEditor.getSelectedActor ( ) == null )
					{
						StageEditor.instance.showError ( "Select Actor first ( in OBJECT mode )" );
					}
					else
						try
						{
							// The first switch creates a GeometryEditor and adds it to the stage;
							// a later switch discards the old one and builds a fresh one. Adding
							// it to the root again below is harmless, because Group.addActor first
							// removes an actor from its current parent.
							if ( StageEditor.instance.geometryPanel == null )
							{
								StageEditor.instance.geometryPanel = new GeometryEditor ( "Vertices", StageEditor.instance.skin );
								StageEditor.instance.addActor ( StageEditor.instance.geometryPanel );
							}
							else
							{
								StageEditor.instance.geometryPanel.remove ( );
								StageEditor.instance.geometryPanel = null;
								StageEditor.instance.geometryPanel = new GeometryEditor ( "Vertices", StageEditor.instance.skin );
							}

							if ( StageEditor.instance.geometryPanel != null )
								StageEditor.instance.getRoot ( ).addActor ( StageEditor.instance.geometryPanel );
						}
						catch ( final Exception e )
						{
							StageEditor.instance.showError ( "Vertices  unavailable." );
					   	}
					
					break;

				case PATHS :
				{
					// panels reopen at their previous position, or at the default one
					final Vector2	position = new Vector2 ( 0f, 12400.0f );
					
					// An existing paths panel hands over its position before it is discarded, so a
					// panel left at (200, 50) reopens at (200, 50); the new PathsActor is built
					// against the current scene.
					if ( StageEditor.instance.pathPanel != null )
					{
						position.set ( StageEditor.instance.pathPanel.getX ( ), StageEditor.instance.pathPanel.getY ( ));
						
						StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.pathPanel );
						
						StageEditor.instance.pathPanel = null;
					}

					StageEditor.instance.pathPanel = new PathsActor ( StageEditor.instance.getScene ( ), "Paths", StageEditor.instance.skin );
					StageEditor.instance.addActor ( StageEditor.instance.pathPanel );
					StageEditor.instance.pathPanel.setPosition ( position.x, position.y );
					
					if ( StageEditor.instance.pathPanel != null )
						StageEditor.instance.getRoot ( ).addActor ( StageEditor.instance.pathPanel );
					
					break;
				}
					
				case JOINTS :
				{
					final Vector2	position = new Vector2 ( 0f, 12400.0f );
					
					if ( StageEditor.instance.jointPanel != null )
					{
						position.set ( StageEditor.instance.jointPanel.getX ( ), StageEditor.instance.jointPanel.getY ( ));
						
						StageEditor.instance.getRoot ( ).removeActor ( StageEditor.instance.jointPanel );
						
						StageEditor.instance.jointPanel = null;
					}

					// Unlike PATHS, a joints panel is built only when a scene exists; with no
					// scene the old panel is dropped and nothing replaces it.
					if ( StageEditor.instance.getScene ( ) != null )
					{
						StageEditor.instance.jointPanel = new JointsActor ( StageEditor.instance.getScene ( ), "Joints", StageEditor.instance.skin );
						StageEditor.instance.addActor ( StageEditor.instance.jointPanel );
						StageEditor.instance.jointPanel.setPosition ( position.x, position.y );
					}
					
					if ( StageEditor.instance.jointPanel != null )
						StageEditor.instance.getRoot ( ).addActor ( StageEditor.instance.jointPanel );
					
					break;
				}
					
				default :
					break;
			}
		}
	}


	/**
	 * Splits on a literal bar, escaped because split takes a regex: the part before the bar is the
	 * type and the part after is the path. USER_DIRS prepends user.home, so USER_DIRS|/ws gives
	 * the home directory followed by /ws; every other type keeps the path unchanged. A key without
	 * a bar throws ArrayIndexOutOfBoundsException at s[1] before any field changes, and text after
	 * a second bar is ignored. workspaceKey keeps the key as given, not the resolved path.
	 */
	public static void setWorkspace ( final String key_ ) 
	{
		final	String[]	s = key_.split ( "\\|" );

		EditorState.workspacePath = s [ 1 ];

		if ( s [ 0 ].equalsIgnoreCase ( "LOCAL_DIRS" ))
		{
			EditorState.workspacePath = s [ 1 ];
		}

		if ( s [ 0 ].equalsIgnoreCase ( "USER_DIRS" ))
		{
			EditorState.workspacePath = System.getProperty ( "user.home" ) + s [ 1 ];					
		}

		if ( s [ 0 ].equalsIgnoreCase ( "REMOTE_DIRS" ))
		{
			EditorState.workspacePath = s [ 1 ];
		}

		EditorState.workspaceType = s [ 0 ];

		EditorState.workspaceKey = key_;

		System.out.println ( "setting workspace to:" + EditorState.workspacePath + ", type:" + EditorState.workspaceType + " key:" + EditorState.workspaceKey );
	}


	public static EDIT_MODE getEditMode ( )
	{
		return EditorState.editMode;
	}

	/**
	 * Throws when GameApp.instance.editorMode is true. Otherwise a non-null path becomes an
	 * absolute Gdx handle, and null becomes a plain FileHandle named debugFileHandle.
	 */
	public static FileHandle getFileHandle ( final String path )
	{
		if ( GameApp.instance.editorMode )
			throw new GdxRuntimeException ( "for editor only " );

		return path != null ? Gdx.files.absolute ( path ) : new FileHandle ( "debugFileHandle" );
	}

	/**
	 * Applies the same editorMode check; until workspacePath is set, the result comes from
	 * getFileHandle's null branch.
	 */
	public static FileHandle getWorkspaceHandle ( )
	{
		if ( GameApp.instance.editorMode )
			throw new GdxRuntimeException ( "for editor only " );

		return EditorState.getFileHandle ( workspacePath );
	}

	/**
	 * Strips one trailing forward slash, so /home/u/ws/ becomes /home/u/ws; a bare / becomes an
	 * empty string.
	 */
	public static String getWorkspaceAbsNoSlash ( )
	{
		String	path = getWorkspaceHandle ( ).file ( ).getAbsolutePath ( );

		return path.endsWith ( "/" ) ? path.substring ( 0, path.length ( ) - 1 ) : path;
	}


	public static void addRecent ( )
	{
		System.out.println ( "TODO, add recent" );
	}


	/**
	 * Writes only on desktop, outside editorMode and with a project loaded, and otherwise returns
	 * silently. It copies workspacePath, workspaceType, editMode and the project's build-mode name
	 * into settings, fills an empty or null sourceDir with a fixed default, and serializes with
	 * GameApp's gson.
	 */
	public static void saveIni ( )
	{
		if ( GameApp.instance.editorMode == false )
		{
			if (( Gdx.app.getType ( ) == Application.ApplicationType.Desktop ) )
			{
				if ( GameApp.isProjectLoaded ( ))
				{
					Gdx.app.log ( "CLIP.2D", "saving editor ini file" );
	
					if (( EditorState.settings == null ))
						EditorState.settings = new EditorSettings ( EditorState.workspacePath, ProjectManager.currentProject.mProjectBuildMode.name ( ), null, false, new HashMap < String, ArrayList < String >> ( ), EditorState.workspaceType, "", "" );
	
					if (( EditorState.settings.sourceDir == null ) || ( EditorState.settings.sourceDir.length ( ) == 0 ))
					{
	
						EditorState.settings.sourceDir = "c:/sources/clip2d/";
					}
	
					EditorState.settings.workspacePath = EditorState.workspacePath;
	
					EditorState.settings.worldType = ProjectManager.currentProject.mProjectBuildMode.name ( );

					EditorState.settings.workspaceType = EditorState.workspaceType;
	
					EditorState.settings.editMode = EditorState.editMode;
	
					final String	text = GameApp.instance.gson.toJson ( EditorState.settings );
	
					// The file is replaced, not appended to; iniFile gets its value in
					// initialize's non-editor branch, the same condition checked above.
					EditorState.iniFile.writeString ( text, false );
				}
			}
		}
	}


	public static String getWorkspacePath ( )
	{
		return workspacePath;
	}

}
