/*
 * Holds the editor's settings as public fields. Every string field defaults to the empty string,
 * so a settings object built with no arguments has no null strings. editMode has no default and
 * stays null until it is set.
 */
package app.core;

import app.editor.EDIT_MODE;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The editor's settings, kept as JSON in ~/_Clipped/editor.ini.
 */
public class EditorSettings
{
	public String	workspacePath = "";

	public String	worldType = "";

	public String	sourceDir = "";

	public boolean	autoloadLastProject;

	/**
	 * Workspace type (LOCAL_DIRS, USER_DIRS, REMOTE_DIRS) to the workspace paths of that type.
	 */
	public HashMap < String, ArrayList < String >>	workspaces = new HashMap < String, ArrayList < String >> ( );

	public String	workspaceType = "";

	public String	lastProjectName = "";

	public String	lastWorkspace = "";

	public EDIT_MODE	editMode;

	public String	email = "";

	public EditorSettings ( )
	{
	}

	/**
	 * Sets every field except editMode and email, which keep their defaults of null and the empty
	 * string. The workspaces map is stored as given, not copied, so later changes to the caller's
	 * map show here.
	 */
	public EditorSettings ( final String workspacePath, final String worldType, final String sourceDir, final boolean autoloadLastProject, final HashMap < String, ArrayList < String >> workspaces, final String workspaceType, final String lastProjectName, final String lastWorkspace )
	{
		this.workspacePath = workspacePath;
		this.worldType = worldType;
		this.sourceDir = sourceDir;
		this.autoloadLastProject = autoloadLastProject;
		this.workspaces = workspaces;
		this.workspaceType = workspaceType;
		this.lastProjectName = lastProjectName;
		this.lastWorkspace = lastWorkspace;
	}
}
