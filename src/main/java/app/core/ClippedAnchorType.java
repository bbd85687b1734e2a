package app.core;

/**
 * The point of the project's base world size an actor is placed relative to.
 */
public enum ClippedAnchorType
{
	base, topRight, topLeft, bottomLeft, bottomRight
}
