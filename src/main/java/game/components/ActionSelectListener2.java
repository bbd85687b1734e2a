package game.components;

import app.core.ClippedApp;
import axl.actors.generators.actionsPhysics.PhysicsActionCallbacks;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * This is the listener used to allow selecting what action to perform.
 */
final class ActionSelectListener2 extends ChangeListener
{
	/**
	 * changed replaces mCurrentAction on this generator each time the selection changes.
	 */
	final ComponentGeneratorPhysicsAction action;
	/**
	 * The SelectBox is raw, so getSelected returns Object. Every item must be a
	 * PhysicsActionCallbacks or the cast in changed throws ClassCastException. With nothing
	 * selected the result is null, which clears mCurrentAction.
	 */
	final SelectBox                       box;

    /**
     * This constructor creates a new instance of this class type.
     *
     * @param action     The generator whose current action is set.
     * @param box        The select box that holds the available actions.
     */
    ActionSelectListener2(
        ComponentGeneratorPhysicsAction action,
        SelectBox                       box
    )
    {
        // Just use the base constructor.
        super( );
        
        this.action = action;
        this.box    = box;
        
    }  // End of ActionSelectListener2() constructor.


    /**
     * This method is called when the selection in the select box changes.
     *
     * @param event     The event that was used to trigger this method.
     * @param actor     The actor that caused this method to be used.
     */
    @Override
    public final void changed(
            ChangeListener.ChangeEvent event,
            Actor                      actor
    )
    {
    	// Set the action to be a copy of the one currently selected.
    	action.mCurrentAction = ClippedApp.instance.loader.copy( (PhysicsActionCallbacks) box.getSelected( ) );
    	
    }  // End of changed( ) method.

}   // End of ActionSelectListener2 declaration.
