/*
 * Stores a colour name and three integer channels, all final and set once by the constructor
 * exactly as given; getters expose the channels.
 */
package app.editor.io;

/**
 * A named palette colour, each channel from 0 to 255.
 */
public class PaletteColor {

	public final String name;
	private final int red;
	private final int green;
	private final int blue;

	public PaletteColor(String name, int red, int green, int blue) {
		this.name = name;
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public int getRed() {return red;}

	public int getGreen() {return green;}

	public int getBlue() {return blue;}
}
