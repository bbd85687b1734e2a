package app.editor.io;

/** How a geometry's vertices are read: a closed outline, an open path, or loose points. */
public enum VerticeType
{
	PATH_CLOSED,
	PATH_OPENED,
	POINTS
}
