package game.components;

import app.editor.EditorSettings;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;

/**
 * This is the listener that applies the angular drag slider's value.
 */
final class AngularDragSlider extends ChangeListener
{
	final ComponentGeneratorBouyancy owner;
	/**
	 * changed writes mAngularDrag on this generator, which need not be the same object as owner.
	 */
	final ComponentGeneratorBouyancy generator;
	/**
	 * slider and label must both be non-null, since changed reads the first and writes the second
	 * on every change.
	 */
	final Slider slider;
	/**
	 * The label text is built from the stored drag, passed with 2 to EditorSettings.roundFloat. It
	 * therefore shows what the generator holds rather than reading the slider again.
	 */
	final Label label;

    /**
     * This constructor creates a new instance of this class type.
     *
     * @param slider     The slider that is being controlled by this class.
     * @param label      The label that needs to be updated when the slider is used.
     */
    AngularDragSlider(
    		ComponentGeneratorBouyancy ownerNew,
    		ComponentGeneratorBouyancy generatorNew, 
    		Slider                     sliderNew, 
    		Label                      labelNew
    )
    {
    	// Call the constructor from our super class.
    	super( );
    	
    	owner     = ownerNew;
    	generator = generatorNew;
    	
    	slider = sliderNew;
    	label  = labelNew;
    	
    }  // End of AngularDragSlider() constructor.


    /**
     * This method is called when the slider gets used.
     *
     * @param event     The event that caused the slider to change.
     * @param actor     The actor that caused the slider to change.
     */
    @Override
    public final void changed(
            ChangeListener.ChangeEvent event,
            Actor                      actor
    )
    {
        // Get the current value from the slider.
    	generator.mAngularDrag = slider.getValue( );

        // Update the slider label.
        label.setText
        ( 
        		"" + EditorSettings.roundFloat( generator.mAngularDrag, 2 )
        );

    }  // End of changed( ) method.


}   // End of AngularDragSlider declaration.
