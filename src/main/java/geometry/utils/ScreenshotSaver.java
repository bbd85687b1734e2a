package geometry.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.ScreenUtils;

import java.util.zip.Deflater;

public final class ScreenshotSaver {
	private static int screenshotIndex = 1;

	/**
	 * The counter starts at 1 and only grows, skipping names that already exist. Any exception is
	 * swallowed, so a failed save leaves no sign.
	 */
	public static void saveScreenshot() {
		try {
			FileHandle fh = null;
			do {
				final String filename = "screenshot" + (screenshotIndex++) + ".png";
				fh = new FileHandle(filename);
			} while (fh.exists());
			// Captures the whole frame buffer at the current window size; its rows come bottom-up, so the file is written flipped.
			final Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
			try {
				PixmapIO.writePNG(fh, pixmap, Deflater.DEFAULT_COMPRESSION, true);
			} finally {
				pixmap.dispose();
			}
		} catch (final Exception ex) {
		}
	}
}
