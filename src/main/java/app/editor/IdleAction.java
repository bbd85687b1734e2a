package app.editor;

import app.actors.actions.Action2;

/**
 * An action that never completes.
 */
public class IdleAction extends Action2 
{
    
	public IdleAction() 
    {
	}

	@Override
	public boolean act(float delta) {
		// Always false, so the action never reports itself complete.
		return false;
	}
}
