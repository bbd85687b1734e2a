package app.editor;

/** The editor's edit modes, one per mode button of the main menu. */
public enum EDIT_MODE
{
	BRUSH,
	OBJECT,
	VERTICES,
	PATHS,
	JOINTS
}
