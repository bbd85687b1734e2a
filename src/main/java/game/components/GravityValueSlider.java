package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * This is a slider that is used to control the value of the gravity generator.
 */
final class GravityValueSlider extends SliderField
{
	final ComponentGeneratorGravity generator;

    /**
     * This constructor creates a new instance of this class type.
     *
     * @param gravity   The gravity generator whose value is edited.
     * @param table     The table that the new field will reside on.
     * @param skin      The skin to apply to the field.
     * @param textName  The name of the field.
     */
    GravityValueSlider(
    		ComponentGeneratorGravity gravity, 
    		Table 					  table, 
    		Skin 				      skin, 
    		String 					  textName
    )
    {
    	// Store the generator before calling the base constructor.
    	generator = gravity;
    	
    	// generator is set first because getValue reads it. A base constructor that asks for the
    	// value would otherwise see null. The range from -1 to 1 in steps of 0.001 gives 2001
    	// positions.
    	super( table, skin, textName, -1f, 1f, 0.001f );
        
    }  // End of GravityValueSlider() constructor.


    /**
     * This method gets the value for the slider.
     */
    @Override
    public final float getValue()
    {
        // mValue is a plain float, so there is no null case to guard.
        return generator.mValue;

    }  // End of getValue( ) method.


    /**
     * This method sets the value from the slider.
     *
     * @param value The new value for the slider.
     */
    @Override
    public final void setValue(
            float value
    )
    {
        // Use the default implementation.
        super.setValue( value );

        // Store the value on the generator.
        generator.mValue = value;

    }  // End of setValue( ) method.

}   // End of GravityValueSlider declaration.
