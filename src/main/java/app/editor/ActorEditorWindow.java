/*
 * Builds a collapsible window that edits one tween for one actor. The tween fills a
 * TweenEditorPanel with its own controls, the title bar gets a close button, and the panel is laid
 * out in one row before pack sizes the window.
 */
package app.editor;

import app.actors.EditorActor;
import app.editor.io.DefinitionTween;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

public final class ActorEditorWindow extends CollapsibleWindow
{
	private TweenEditorPanel tweenPanel;
	
	public ActorEditorWindow(EditorActor actor, String title, Skin skin, DefinitionTween tween)
	{
		super(title, skin, 15);
		
		this.tweenPanel = new TweenEditorPanel(skin, tween, actor);
		
		// The panel is created first so the tween has a table to add its controls into; the panel
		// joins the window only after that.
		tween.createUIEditor(actor, this.tweenPanel, skin);
		
		TextButton btnClose = new TextButton("X", skin);
		getTitleTable().add(btnClose).height(getPadTop());
		btnClose.addListener(new ClickListener()
		{
			@Override
			public void clicked(InputEvent event, float x, float y)
			{
				// Hidden rather than removed: the tween listeners redraw only a visible panel, so a
				// closed one stays closed.
				ActorEditorWindow.this.setVisible(false);
			}
		});
		
		// Placed at x 1280, y 0, the same spot GeometryEditor uses.
		this.setPosition(1280, 0);
		this.defaults().spaceBottom(2);
		this.defaults().spaceLeft(2);
		
		this.row();
		this.add(tweenPanel);
		pack();
	}
}
