/*
 * Like DefaultFontSkin, but registers smallFont as "default-font" before the JSON loads. smallFont
 * must therefore already exist when the constructor runs.
 */
package app.core;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;

final class EditorFontSkin extends Skin
{
	EditorFontSkin(FileHandle skinFile, TextureAtlas atlas) 
	{
		super(skinFile, atlas);
		
	}
			
    @Override
	public final void load (FileHandle skinFile) 
	{
		add("default-font", GameApp.instance.smallFont, BitmapFont.class);
		super.load(skinFile);
	}
}
