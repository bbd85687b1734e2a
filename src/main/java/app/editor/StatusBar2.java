/*
 * Table sized once at construction to the main menu's height and the stage width. Each act pass
 * sets its background again and places it at stage height minus twice the menu height, for example
 * 720 - 2 * 30 = 660.
 */
package app.editor;

import axl.stages.StageEditor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public final class StatusBar2 extends Table {

	public StatusBar2(Skin skin)
	{
		super(skin);
		
		this.setHeight(StageEditor.instance.mainMenu.getHeight());
		this.setWidth(StageEditor.instance.getWidth());
	}

	@Override
	public final void act(float delta)
	{
		super.act(delta);
		
		this.setBackground("default-rect");
		this.setPosition(
				0,
				StageEditor.instance.getHeight() - 
				StageEditor.instance.mainMenu.getHeight() - 
				StageEditor.instance.mainMenu.getHeight()
				);
	}

}
