package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * This is a slider that is used to control the radius of the gravity generator.
 */
final class RadiusSlider extends SliderField
{
	final ComponentGeneratorGravity generator;

    /**
     * This constructor creates a new instance of this class type.
     *
     * @param generator The gravity generator whose radius is edited.
     * @param table     The table that the new field will reside on.
     * @param skin      The skin to apply to the field.
     * @param textName  The name of the field.
     * @param radius    The maximum radius of the slider.
     */
    RadiusSlider(
    		ComponentGeneratorGravity generator, 
    		Table 					   table, 
    		Skin 				       skin, 
    		String 					   textName,
    		float                      radius
    )
    {
    	// Store the generator before calling the base constructor.
    	this.generator = generator;
    	
    	// this.generator is needed because the parameter shadows the field. It is set first since
    	// getValue reads it, and a base constructor asking for the value would otherwise see null.
    	// With radius 5 and a step of 0.001, the slider spans 0 to 5 in 5001 positions.
    	super( table, skin, textName, 0f, radius, 0.001f );
        
    }  // End of RadiusSlider() constructor.


    /**
     * This method gets the value for the slider.
     */
    @Override
    public final float getValue()
    {
        return generator.mRadius;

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
        generator.mRadius = value;

    }  // End of setValue( ) method.

}   // End of RadiusSlider declaration.
