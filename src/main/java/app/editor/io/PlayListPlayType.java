package app.editor.io;

/** How the next entry of a playlist is chosen. */
public enum PlayListPlayType
{
	randomPick
}
