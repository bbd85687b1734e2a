package app.render;

/** How a touch area draws its items. */
public enum RenderType {
	classic
}
