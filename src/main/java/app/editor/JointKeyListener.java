/*
 * Input listener attached to JointEditorWindow; keyDown only returns the InputListener default
 * result for the event.
 */
package app.editor;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

final class JointKeyListener extends InputListener
{
	final JointEditorWindow window;
	
	JointKeyListener(JointEditorWindow window)
	{
		this.window = window;
	}

	@Override
	public final boolean keyDown(InputEvent event, int keycode)
	{
		return super.keyDown(event, keycode);
	}
	
}
