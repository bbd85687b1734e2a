package app.editor;

/** Shape of a body's main fixture: polygon by default. */
public enum ShapeTypeClipped
{
	poly,
	circle,
	edge,
	chain,
	chainLoop
}
