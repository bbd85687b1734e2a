package app.desktop;

import app.core.ClippedApp;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Starts the desktop editor, or the packed player when the first argument is "player".
 */
public class DesktopLauncher
{
	public static void main(String[] args)
	{
		boolean player = args.length > 0 && args[0].equals("player");
		ClippedApp app = new ClippedApp(player);
		app.setOwner(new DesktopOwner());
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("CLIP.2D");
		config.setWindowedMode(1600, 1000);
		new Lwjgl3Application(app, config);
	}
}
