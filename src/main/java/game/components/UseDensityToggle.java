package game.components;

import app.editor.CheckBoxOption;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;

/**
 * This is the checkbox that controls whether the buoyancy generator uses density.
 */
final class UseDensityToggle extends CheckBoxOption
{
	final ComponentGeneratorBouyancy generator;

    /**
     * This constructor creates a new instance of this class type.
     *
     * @param generatorNew  The buoyancy generator whose flag is edited.
     * @param table         The table that the checkbox will reside on.
     * @param skin          The skin that defines the look of the toggle.
     * @param textName      The name to display for the checkbox.
     */
    UseDensityToggle(
        ComponentGeneratorBouyancy generatorNew, 
        Table                      table, 
        Skin                       skin, 
        String                     textName
    )
    {
        // Store the generator before calling the base constructor.
        generator = generatorNew;
        
        // generator is assigned first because readValue reads through it. A base constructor that
        // asks for the initial state would otherwise hit null.
        super( table, skin, textName );
        
    }  // End of UseDensityToggle() constructor.


    /**
     * This method is called when the user toggles the available checkbox.
     *
     * @param toggle The flag that tells us the current state of the checkbox.
     */
    @Override
    public final void onToggle(
            boolean toggle
    )
    {
        // Use the default implementation.
        super.onToggle( toggle );
        
        // The flag is written after super.onToggle, so the generator holds the box's new state
        // once this returns.
        generator.mUseDensity = toggle;
        
    }  // End of onToggle( ) method.


    /**
     * This method returns whether the generator uses density.
     */
    @Override
    public final boolean readValue( )
    {
    	// The checkbox state comes from the generator, not from the widget itself.
    	return generator.mUseDensity;
        
    }  // End of readValue( ) method.

}   // End of UseDensityToggle declaration.
