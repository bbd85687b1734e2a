package game.components;

import app.editor.SliderField;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * This is a slider that is used to control the x component of the surface normal.
 */
final class SurfaceNormalXSlider extends SliderField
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
    SurfaceNormalXSlider(
    		ComponentGeneratorBouyancy generatorNew, 
    		Table 					   table, 
    		Skin 				       skin, 
    		String 					   textName
    )
    {
    	// Store the generator before calling the base constructor.
    	generator = generatorNew;
    	
    	// The generator is stored first because getValue reads through it. A base constructor that
    	// asks for the current value would otherwise find it null. The range from -1 to 1 in steps
    	// of 0.01 gives 201 positions.
    	super( table, skin, textName, -1f, 1f, 0.01f );
    	
    }  // End of SurfaceNormalXSlider() constructor.


    /**
     * This method gets the value for the slider.
     */
    @Override
    public final float getValue()
    {
        // mSurfaceNormal must be non-null here; only setValue checks it.
        return generator.mSurfaceNormal.x;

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
    	if ( generator.mSurfaceNormal != null )
    	{
    		// Only x changes and y keeps its value, so the vector is not renormalised.
    		generator.mSurfaceNormal.x = value;
    	}

    }  // End of setValue( ) method.

}   // End of SurfaceNormalXSlider declaration.
