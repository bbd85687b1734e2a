package app.editor.io;

/** DEVELOPMENT keeps the project editable and shows the debug aids; RELEASE is the shipped game. */
public enum ProjectBuildMode
{
	DEVELOPMENT,
	RELEASE
}
