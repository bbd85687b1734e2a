/*
 * Skin that registers the app's defaultFont as "default-font" before the JSON is parsed. Skin's
 * constructor triggers that parse, so any style naming that font resolves to defaultFont.
 */
package app.core;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class DefaultFontSkin extends Skin
{
	DefaultFontSkin(FileHandle skinFile, TextureAtlas atlas) 
	{
		super(skinFile, atlas);
		
	}
	

	@Override
	public final void load (FileHandle skinFile) 
	{
		add("default-font", GameApp.instance.defaultFont, BitmapFont.class);
		
		super.load(skinFile);
	}

}
