/*
 * A plain skinned Table used as the base for the editor panels.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

public class EditorTable extends Table
{
	public EditorTable(final Skin skin)
	{
		super(skin);
	}
}
