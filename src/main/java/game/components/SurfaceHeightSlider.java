package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * This is a slider that is used to control the height of the fluid surface.
 */
final class SurfaceHeightSlider extends SliderField
{
	final ComponentGeneratorBouyancy generator;

    /**
     * This constructor creates a new instance of this class type.
     *
     * @param generatorNew  The buoyancy generator whose value is edited.
     * @param table         The table that the new field will reside on.
     * @param skin          The skin to apply to the field.
     * @param textName      The name of the field.
     */
    SurfaceHeightSlider(
    		ComponentGeneratorBouyancy generatorNew, 
    		Table 					   table, 
    		Skin 				       skin, 
    		String 					   textName
    )
    {
    	// Store the generator before calling the base constructor.
    	generator = generatorNew;
    	
    	// The generator is set first because getValue reads it. A base constructor that asks for
    	// the value would otherwise see null. The range runs from -300 to 300 in steps of 1,
    	// giving 601 positions.
    	super( table, skin, textName, -300f, 300f, 1f );
    	
    }  // End of SurfaceHeightSlider() constructor.


    /**
     * This method gets the value for the slider.
     */
    @Override
    public final float getValue()
    {
        // mSurfaceHeight is a plain float, so no null check is needed.
        return generator.mSurfaceHeight;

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
        generator.mSurfaceHeight = value;

    }  // End of setValue( ) method.

}   // End of SurfaceHeightSlider declaration.
