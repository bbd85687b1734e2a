/*
 * Anything that can build its editor widgets into a table, either through onCreateUI with an
 * editor flag or through createUI with an editor actor and a color attachment.
 */
package app.editor.io;

import app.actors.EditorActor;
import axl.actors.attachments.ColorAttachment;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

//-----------------------------------------------------------------------------------------------------------
public interface UIComponent {

	public void onCreateUI(final Table _dest,final Skin _skin,final boolean _is_editor);

	public void createUI(final Table _dest,final Skin _skin,final EditorActor _seattle,final ColorAttachment _colorAttachment);

}
