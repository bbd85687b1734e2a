package app.editor;

/** How a tween repeats: not at all, from the start, or back and forth. */
public enum TweenRepeat
{
	off,
	repeat,
	repeatYoyo
}
